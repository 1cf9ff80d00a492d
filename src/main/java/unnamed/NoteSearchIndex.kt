package unnamed

/**
 * Saves notes through the notes repository [updater], one note per call, in list order
 * (SaveNotesContinuation). A sync saves through it the local notes that the provider's newer
 * notes change.
 */
class NoteSearchIndex(val updater: NoteUpdater)
