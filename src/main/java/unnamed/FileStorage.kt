package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import org.qosp.notes.data.model.Reminder

/**
 * The reminder repository (DependencyFactory case 4) over the reminders DAO [dao]: what the
 * reminder scheduler and the reminder dialog read and write reminders through.
 */
class FileStorage(val dao: ReminderScheduler) {

    fun getRemindersForNote(noteId: Long): Flow<List<Reminder>> =
        createFlow(dao.database, false, arrayOf("reminders")) { connection ->
            connection.prepare("SELECT name, noteId, date, id FROM reminders WHERE noteId = ? ORDER BY id").use { statement ->
                statement.bindLong(1, noteId)
                buildList { while (statement.step()) add(ReminderScheduler.read(statement)) }
            }
        }

    /** Stores a new [reminder] and returns its id. */
    suspend fun insertReminder(reminder: Reminder): Long =
        performSuspending(dao.database, false, true) { connection -> dao.insertAdapter.insertAndReturnId(connection, reminder) }

    suspend fun updateReminder(reminder: Reminder) {
        performSuspending(dao.database, false, true) { connection -> dao.updateAdapter.handle(connection, reminder) }
    }

    suspend fun deleteReminder(id: Long) {
        performSuspending(dao.database, false, true) { connection ->
            connection.prepare("DELETE FROM reminders WHERE id = ?").use {
                it.bindLong(1, id)
                it.step()
            }
        }
    }
}
