package unnamed

import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Reminder

/**
 * What a tap on a reminder's row of the editor's reminders sheet runs (TripleCaptureFunction kind 0,
 * through EditorFragment.runAction): the reminder dialog on [note]'s [reminder], shown in the
 * fragment manager of [sheet] (the editor's). [kind] is the merged lambda's kind, passed last as in
 * the tree's other merged lambdas (ReminderCoroutine(..., 0)); the tree makes kind 1 only, this one.
 */
class EditorAction(val note: Note, val reminder: Reminder, val sheet: ExpandableInfoFragment, val kind: Int) : () -> Unit {
    override fun invoke() = ReminderBundles.createReminderArgs(note.id, reminder).show(sheet.parentFragmentManager, null)
}
