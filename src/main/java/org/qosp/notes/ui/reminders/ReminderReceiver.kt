package org.qosp.notes.ui.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import unnamed.ArgumentSupplier
import unnamed.ReminderManager

/**
 * Receives the reminder alarms (action REMINDER_HAS_FIRED, extras noteId and reminderId) and shows
 * their notification; after a reboot or an app update it schedules the stored reminders again,
 * since AlarmManager forgets them.
 */
class ReminderReceiver : BroadcastReceiver(), KoinComponent {
    @Suppress("UNCHECKED_CAST")
    private val reminderScheduler: ReminderManager by lazy(ArgumentSupplier(17, this) as () -> ReminderManager)

    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                when (intent.action) {
                    REMINDER_HAS_FIRED -> {
                        val reminderId = intent.getLongExtra("reminderId", -1L)
                        val noteId = intent.getLongExtra("noteId", -1L)
                        if (reminderId >= 0 && noteId >= 0) reminderScheduler.showNotification(reminderId, noteId)
                    }
                    Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> reminderScheduler.rescheduleAll()
                }
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        const val REMINDER_HAS_FIRED = "io.github.quillpad.REMINDER_HAS_FIRED"
    }
}
