package org.qosp.notes.ui.reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.DialogInterface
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
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Reminder
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.editor.EditorFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FileStorage
import unnamed.NoteUpdater
import unnamed.ReminderBundles
import unnamed.ReminderScheduler2

/** A reminder on a note rings at its time, its notification opens the note, and deleted or expired reminders ring no more. */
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
    fun remindersRingOpenTheNoteAndAreCancelled() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val store = koin.get<FileStorage>()
        val scheduler = koin.get<ReminderScheduler2>()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)!!)

        // A reminder set on a note in the reminder dialog schedules an alarm at its time.
        val noteId = koin.get<NoteUpdater>().insertNote(Note(title = "Dentist"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val time = at.timeInMillis / 1000
        fun openDialog(reminder: Reminder?): AlertDialog {
            val dialog = ReminderBundles.createReminderArgs(noteId, reminder)
            dialog.show(main.supportFragmentManager, null)
            idle()
            dialog.datePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
            dialog.timePicker.hour = at.get(Calendar.HOUR_OF_DAY)
            dialog.timePicker.minute = at.get(Calendar.MINUTE)
            return dialog.dialog as AlertDialog
        }
        openDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val alarm = waitFor({ alarms.scheduledAlarms }) { it.isNotEmpty() }.single()
        assertEquals(time * 1000, alarm.triggerAtMs)

        // When it fires, a notification titled with the note shows; tapping it opens that note.
        alarms.fireAlarm(alarm)
        val posted = waitFor({ notifications.allNotifications }) { it.isNotEmpty() }.single()
        assertEquals("Dentist", posted.extras.getCharSequence("android.title").toString())
        assertTrue(store.getRemindersForNote(noteId).first().isEmpty())
        val opened = shadowOf(posted.contentIntent).savedIntents.last()
        val openedMain = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        idle()
        val host = openedMain.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val editor = host.childFragmentManager.primaryNavigationFragment as EditorFragment
        assertEquals("Dentist", waitFor({ editor.binding.editTextTitle.text.toString() }) { it.isNotEmpty() })

        // Deleting a reminder in the dialog cancels its alarm.
        openDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val second = waitFor({ runBlocking { store.getRemindersForNote(noteId).first() } }) { it.isNotEmpty() }.single()
        waitFor({ alarms.scheduledAlarms }) { it.isNotEmpty() }
        openDialog(second).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(waitFor({ alarms.scheduledAlarms }) { it.isEmpty() }.isEmpty())

        // Rescheduling (after a reboot) drops expired reminders and sets alarms for the others.
        val expired = store.insertReminder(Reminder("Past", noteId, System.currentTimeMillis() / 1000 - 60))
        val future = store.insertReminder(Reminder("Future", noteId, time))
        scheduler.rescheduleAll()
        assertEquals(listOf(future), store.getRemindersForNote(noteId).first().map { it.id })
        assertEquals(time * 1000, alarms.scheduledAlarms.single().triggerAtMs)
        assertTrue(expired != future)
    }
}
