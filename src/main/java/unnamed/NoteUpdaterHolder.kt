package unnamed

/** A view model that reads and writes notes through the notes repository (the editor's). */
interface NoteUpdaterHolder {
    val noteRepository: NoteUpdater
}
