package org.qosp.notes.ui.editor

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.formatDateTime
import unnamed.ExpandableInfoFragment
import unnamed.FileStorage
import unnamed.TripleCaptureFunction
import unnamed.ReminderBundles
import unnamed.SheetAction

/**
 * The editor's reminders sheet (toolbar item "Reminders"): a row per reminder of the note (its date
 * and time in the stored formats), whose tap edits it in the reminder dialog (TripleCaptureFunction
 * kind 0), and a row adding a new one.
 */
@Suppress("UNCHECKED_CAST")
fun EditorFragment.showReminders() {
    val noteId = noteEditor.noteId
    // A new note gets its id once something is written in it.
    if (noteId == 0L) return Toast.makeText(requireContext(), R.string.message_reminder_unsaved_note, Toast.LENGTH_SHORT).show()
    val note = noteEditor.note.copy(id = noteId)
    viewLifecycleOwner.lifecycleScope.launch {
        val settings = get<PreferenceRepository>().getAll().first()
        val actions = linkedSetOf<SheetAction>()
        for (reminder in get<FileStorage>().getRemindersForNote(noteId).first()) {
            val date = settings.formatDateTime(requireContext(), reminder.date)
            val title = if (reminder.name.isBlank()) date else "${reminder.name} · $date"
            actions.add(SheetAction(title, null, null, TripleCaptureFunction(this@showReminders, note, reminder, 0) as (Any?) -> Any?))
        }
        actions.add(SheetAction(R.string.reminder_new, null) { ReminderBundles.createReminderArgs(noteId, null).show(childFragmentManager, null) })
        ExpandableInfoFragment.Companion.show(childFragmentManager, getString(R.string.action_reminders), false, actions)
    }
}
