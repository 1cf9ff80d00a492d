package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import androidx.lifecycle.ViewModel
import org.qosp.notes.data.model.Reminder

/**
 * The view model of the reminder dialog (DependencyFactory case 24): sets a note's reminder,
 * storing it in [store] and scheduling its alarm, and deletes one, cancelling its alarm.
 */
class ReminderFileManager(val store: FileStorage, @JvmField val scheduler: ReminderManager) : ViewModel() {

    /** Stores [reminder] (a new one when its id is 0), sets its alarm and returns its id. */
    suspend fun setReminder(reminder: Reminder): Long {
        val id = if (reminder.id == 0L) store.insertReminder(reminder) else reminder.id.also { store.updateReminder(reminder) }
        scheduler.scheduleAlarm(id, reminder.date, reminder.noteId)
        return id
    }

    suspend fun deleteReminder(reminder: Reminder) {
        // FLAG_NO_CREATE only finds the alarm's intent if one is scheduled.
        scheduler.createReminderIntent(PendingIntent.FLAG_NO_CREATE, reminder.id, reminder.noteId)?.let { intent ->
            scheduler.context.getSystemService(AlarmManager::class.java)?.cancel(intent)
            intent.cancel()
        }
        store.deleteReminder(reminder.id)
    }
}
