package unnamed

import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.FontSize
import org.qosp.notes.preferences.LayoutMode
import org.qosp.notes.preferences.PreviewMode

/**
 * What a note list shows: its notes in the stored sort order, the layout they are drawn in, and
 * the font size and preview mode of their cards.
 */
data class NoteListState @JvmOverloads constructor(
    @JvmField val notes: List<Note> = listOf(),
    @JvmField val layoutMode: LayoutMode = AppPreferences.DEFAULT.layoutMode,
    @JvmField val sortMethod: SortMethod = AppPreferences.DEFAULT.sortMethod,
    @JvmField val fontSize: FontSize = AppPreferences.DEFAULT.fontSize,
    @JvmField val previewMode: PreviewMode = AppPreferences.DEFAULT.previewMode,
) {
    companion object {
        /** Before the settings and the notes are read: nothing to show yet. */
        @JvmField
        val DEFAULT = NoteListState()
    }
}
