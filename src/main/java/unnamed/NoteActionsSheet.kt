/*
 * Builds the long-press sheet for one note card. It picks the actions that fit the note's state
 * and whether the list allows selection, pairs each title string with a NoteAction case number,
 * and opens them in an ExpandableInfoFragment titled with the note's title.
 */
package unnamed

import org.qosp.notes.R
import org.qosp.notes.data.model.Note

/**
 * The action sheet of a note list's card (a long press): the actions that fit the note's state,
 * each a NoteAction case run with the sheet.
 */
object NoteActionsSheet {
    @JvmStatic
    fun show(fragment: NoteListFragment, note: Note): ExpandableInfoFragment {
        // A linked set keeps insertion order, so the sheet lists actions in the order they are
        // added below.
        val actions = linkedSetOf<SheetAction>()
        // Each action runs NoteAction with its case number, e.g. Restore runs case 10 and Move to
        // bin runs case 9.
        fun add(titleRes: Int, case: Int) = actions.add(SheetAction(titleRes, null, NoteAction(fragment, note, case)))
        // A note in the bin offers only Restore, Delete permanently and, if enabled, Select.
        if (note.isDeleted) {
            add(R.string.action_restore_note, 10)
            add(R.string.action_delete_permanently, 7)
            if (fragment.isSelectionEnabled) add(R.string.action_select, 6)
        } else {
            if (note.isPinned) add(R.string.action_unpin, 1) else add(R.string.action_pin, 0)
            if (note.isArchived) add(R.string.action_unarchive, 3) else add(R.string.action_archive, 2)
            if (fragment.isSelectionEnabled) add(R.string.action_select, 6)
            add(R.string.action_duplicate, 4)
            add(R.string.action_share, 12)
            add(R.string.action_export, 5)
            if (note.isHidden) add(R.string.action_show, 11) else add(R.string.action_hide, 14)
            add(R.string.action_toggle_markdown, 15)
            // Tags runs a lambda rather than a NoteAction case and opens the note's tags screen.
            actions.add(SheetAction(R.string.nav_tags, null) { NoteTags.open(fragment, note) })
            if (note.isLocalOnly) add(R.string.action_make_syncable, 18) else add(R.string.action_make_local, 17)
            if (note.notebookId != null) add(R.string.action_remove_from_notebook, 13)
            add(R.string.action_move_to_bin, 9)
        }
        return ExpandableInfoFragment.Companion.show(fragment.childFragmentManager, note.title, true, actions)
    }
}
