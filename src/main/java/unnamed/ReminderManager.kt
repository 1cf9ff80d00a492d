/*
 * Schedules, cancels and shows reminder alarms for notes. Each reminder maps to one broadcast
 * PendingIntent for ReminderReceiver, identified by a fixed action and the reminder id as request
 * code, so scheduling and cancelling find the same intent by rebuilding it. Reminder dates are
 * stored in seconds and converted to milliseconds for AlarmManager. When an alarm fires,
 * showNotification deletes the reminder and posts a notification whose tap opens the note editor
 * through a navigation deep link.
 */
package unnamed

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.first
import org.qosp.notes.R
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Reminder
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.reminders.ReminderReceiver
import androidx.navigation.NavInflater

class ReminderManager (val context: Context, val repository: FileStorage, val noteRepository: NoteUpdater) {

    suspend fun cancelRemindersForNote(noteId: Long) {
        // The first emission of the flow is a snapshot of the note's reminders at call time.
        repository.getRemindersForNote(noteId).first().forEach { reminder ->
            val reminderId = reminder.id

            // FLAG_NO_CREATE returns only an intent that already exists, so reminders that were
            // never scheduled are skipped. Cancelling both the alarm and the intent removes the
            // reminder entirely.
            context.getSystemService(AlarmManager::class.java)?.let { alarmManager ->
                createReminderIntent(PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE, reminderId, noteId)?.also { pendingIntent ->
                    alarmManager.cancel(pendingIntent)
                    pendingIntent.cancel()
                }
            }
        }
    }

    /**
     * Extras are not part of PendingIntent matching, so only the request code and the action tell
     * reminders apart. reminderId.toInt() keeps the low 32 bits, and FLAG_IMMUTABLE is always
     * added.
     */
    fun createReminderIntent(flags: Int, reminderId: Long, noteId: Long): PendingIntent? {
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            putExtras(bundleOf("noteId" to noteId, "reminderId" to reminderId))
            action = "io.github.quillpad.REMINDER_HAS_FIRED"
        }

        return PendingIntent.getBroadcast(context, reminderId.toInt(), intent, flags or PendingIntent.FLAG_IMMUTABLE)
    }

    suspend fun rescheduleAll() {
        (createFlow(repository.dao.database, false, arrayOf("reminders"), QueryCallback(6)).first() as Iterable<Reminder>).forEach { reminder ->
            if (reminder.hasExpired()) {
                // Expired reminders are deleted rather than scheduled at a time already past.
                repository.deleteReminder(reminder.id)
            } else {
                // Reminders still ahead are scheduled again with their stored date and note.
                scheduleAlarm(reminder.id, reminder.date, reminder.noteId)
            }
        }
    }

    fun scheduleAlarm(reminderId: Long, date: Long, noteId: Long) {
        // If there is no AlarmManager or no intent, nothing is scheduled.
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        val alarmIntent = createReminderIntent(PendingIntent.FLAG_UPDATE_CURRENT, reminderId, noteId) ?: return

        // delete any old reminder that might have not fired yet
        context.getSystemService(AlarmManager::class.java)?.also { alarmManager ->
            createReminderIntent(PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE, reminderId, noteId)?.also { pendingIntent ->
                alarmManager.cancel(pendingIntent)
            }
        }

        // From Android 12, exact alarms need permission. Without it, an inexact alarm that still
        // fires while idle is used. date is in seconds, so 60 becomes 60000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date * 1000L, alarmIntent)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date * 1000L, alarmIntent)
        }
    }

    suspend fun showNotification(id: Long, noteId: Long) {
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return

        var title = ""
        // The reminder's name is the preferred title. The title stays empty if the reminder is no
        // longer stored.
        val reminder = createFlow(repository.dao.database, false, arrayOf("reminders"), IdQueryCallback(id, 5)).first() as Reminder?
        if (reminder != null) {
            title = reminder.name
        }
        // The fired reminder is deleted whether or not it was found.
        repository.deleteReminder(id)
        // When the reminder gave no name, the note's title is used instead.
        if (title.isEmpty()) {
            val note = noteRepository.getNote(noteId).first() as Note?
            if (note != null) {
                title = note.title
            }
        }

        val deepLinkBuilder = DeepLinkBuilder(context, 4)
        val deepLinkIntent = deepLinkBuilder.intent as Intent
        deepLinkBuilder.graph = NavInflater(context, NavigatorRegistry()).inflate(R.xml.nav_graph)
        deepLinkBuilder.updateDestinations()
        // Targets the editor destination of the inflated nav graph. The same arguments Bundle is
        // also put in the intent extras under the navigation deep link key.
        DeepLinkBuilder.setDestination(deepLinkBuilder, R.id.fragment_editor)
        val arguments = bundleOf("noteId" to noteId, "transitionName" to "")
        deepLinkBuilder.arguments = arguments
        deepLinkIntent.putExtra("android-support-nav:controller:deepLinkExtras", arguments)
        deepLinkIntent.component = ComponentName(context, MainActivity::class.java)

        // request code derived from the deep link arguments and destinations
        val builderArguments = deepLinkBuilder.arguments as Bundle?
        var requestCode = if (builderArguments != null) BundleUtils.contentHashCode(builderArguments) else 0
        // The request code folds in each destination id, and each destination's argument hash,
        // with a factor of 31. Example: an arguments hash of 5 and one destination with id 7 and
        // no arguments give 5*31+7 = 162.
        for (item in deepLinkBuilder.destinations as ArrayList<*>) {
            val destination = item as DeepLinkDestination
            requestCode = requestCode * 31 + destination.destinationId
            val destinationArguments = destination.arguments
            val argumentsHash = if (destinationArguments != null) BundleUtils.contentHashCode(destinationArguments) else null
            if (argumentsHash != null) {
                requestCode = requestCode * 31 + argumentsHash
            }
        }

        val taskStack = deepLinkBuilder.createTaskStack()
        val stackIntents = taskStack.intents
        // An empty task stack cannot be turned into a PendingIntent, so this case fails early.
        if (stackIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intents = stackIntents.toTypedArray()
        // Only the first intent gets NEW_TASK and CLEAR_TASK, so a tap starts a fresh task holding
        // the stack built from the graph.
        intents[0] = Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivities(
            taskStack.context,
            requestCode,
            intents,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            null
        )

        val builder = NotificationCompat.Builder(context, "REMINDERS_CHANNEL")
        builder.setContentTitle(title)
        builder.setContentText(context.getString(R.string.note_reminder_notification_content))
        builder.setSmallIcon(R.drawable.ic_notes)
        builder.setContentIntent(pendingIntent)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setAutoCancel(true)
        val notification = builder.build()

        // Using the reminder id as the notification id makes a new notification for the same
        // reminder replace the earlier one.
        notificationManager.notify(id.toInt(), notification)
    }

}
