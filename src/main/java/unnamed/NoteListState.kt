package unnamed

import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.LayoutMode

/** What a note list shows: its notes in the stored sort order, and the layout they are drawn in. */
data class NoteListState @JvmOverloads constructor(
    @JvmField val notes: List<Note> = listOf(),
    @JvmField val layoutMode: LayoutMode = AppPreferences.DEFAULT.layoutMode,
    @JvmField val sortMethod: Event = AppPreferences.DEFAULT.sortMethod,
) {
    companion object {
        /** Before the settings and the notes are read: nothing to show yet. */
        @JvmField
        val DEFAULT = NoteListState()
    }
}
