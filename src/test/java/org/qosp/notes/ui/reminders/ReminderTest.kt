package org.qosp.notes.ui.reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.data.model.Reminder
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.editor.EditorFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ExpandableInfoFragment
import unnamed.FileStorage
import unnamed.NoteUpdater
import unnamed.Options

/**
 * In the editor a user adds a reminder to a note and edits it: it rings at its time, its notification
 * opens the note; a reminder deleted there rings no more, and expired ones are dropped after a reboot.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        repeat(100) {
            idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun remindersRingOpenTheNoteAndAreCancelled() {
        val context = RuntimeEnvironment.getApplication()
        // The user has allowed notifications (the reminder dialog closes without them).
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val store = GlobalContext.get().get<FileStorage>()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)!!)

        // A new note is written in the editor.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_editor)
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val editor = host.childFragmentManager.primaryNavigationFragment as EditorFragment
        editor.binding.editTextTitle.setText("Dentist")
        val noteId = waitFor({ editor.noteEditor.noteId }) { it != 0L }
        fun reminders() = runBlocking { store.getRemindersForNote(noteId).first() }

        // Taps row [row] of the note's reminders sheet (its reminders, then "New reminder"); in the
        // reminder dialog that opens, picks [at] if given.
        fun openReminder(row: Int, at: Calendar?): AlertDialog {
            editor.binding.toolbar.menu.performIdentifierAction(R.id.action_reminders, 0)
            val sheet = waitFor({ editor.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().lastOrNull()?.view }) { it != null }
            ((sheet as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(row + 1).performClick()
            idle()
            val dialog = editor.childFragmentManager.fragments.filterIsInstance<Options>().last()
            if (at != null) {
                dialog.datePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
                dialog.timePicker.hour = at.get(Calendar.HOUR_OF_DAY)
                dialog.timePicker.minute = at.get(Calendar.MINUTE)
            }
            return dialog.dialog as AlertDialog
        }
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val later = (at.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }

        // Adding a reminder for tomorrow sets an alarm at its time; editing it to an hour later moves the alarm.
        openReminder(0, at).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(at.timeInMillis, waitFor({ alarms.scheduledAlarms }) { it.isNotEmpty() }.single().triggerAtMs)
        openReminder(0, later).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val alarm = waitFor({ alarms.scheduledAlarms }) { it.singleOrNull()?.triggerAtMs == later.timeInMillis }.single()
        assertEquals(later.timeInMillis / 1000, reminders().single().date)
        // Writing on in the note keeps its reminder.
        editor.binding.editText.setText("At nine")
        waitFor({ runBlocking { GlobalContext.get().get<NoteUpdater>().getNote(noteId).first()?.content } }) { it == "At nine" }
        assertEquals(1, reminders().size)

        // When it fires, a notification titled with the note shows; tapping it opens that note.
        alarms.fireAlarm(alarm)
        val posted = waitFor({ notifications.allNotifications }) { it.isNotEmpty() }.single()
        assertEquals("Dentist", posted.extras.getCharSequence("android.title").toString())
        assertTrue(waitFor({ reminders() }) { it.isEmpty() }.isEmpty())
        val opened = shadowOf(posted.contentIntent).savedIntents.last()
        val openedMain = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        idle()
        val openedHost = openedMain.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val openedEditor = openedHost.childFragmentManager.primaryNavigationFragment as EditorFragment
        assertEquals("Dentist", waitFor({ openedEditor.binding.editTextTitle.text.toString() }) { it.isNotEmpty() })

        // Deleting a reminder (Delete, then yes in the confirmation) removes it and cancels its alarm.
        openReminder(0, at).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor({ alarms.scheduledAlarms }) { it.isNotEmpty() }
        openReminder(0, null).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor({ alarms.scheduledAlarms }) { it.isEmpty() }.isEmpty())
        assertTrue(waitFor({ reminders() }) { it.isEmpty() }.isEmpty())

        // After a reboot the receiver drops expired reminders and sets alarms for the others.
        runBlocking { store.insertReminder(Reminder("Past", noteId, System.currentTimeMillis() / 1000 - 60)) }
        val future = runBlocking { store.insertReminder(Reminder("Future", noteId, at.timeInMillis / 1000)) }
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context, ReminderReceiver::class.java))
        assertEquals(at.timeInMillis, waitFor({ alarms.scheduledAlarms }) { it.isNotEmpty() }.single().triggerAtMs)
        assertEquals(listOf(future), waitFor({ reminders() }) { it.size == 1 }.map { it.id })
    }
}
