package unnamed

import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Reminder

/**
 * What the editor does once its bottom sheet is made: show [sheet] for [note]'s [reminder].
 * [flags] is the defaults mask of the generated constructor call (bit 0: no own tag).
 */
class EditorAction(val note: Note, val reminder: Reminder, val sheet: ExpandableInfoFragment, val flags: Int) {
    val tag: String? get() = if (flags and 1 != 0) null else "${note.id}:${reminder.id}"
}
