package unnamed

/** The type of EditorFragment's companion object, which the editor's callbacks reach it through. */
abstract class EditorCompanion
