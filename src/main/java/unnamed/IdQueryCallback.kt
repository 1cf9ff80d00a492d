package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A query body of the reminders DAO that Room's createFlow runs on a connection: the reminder
 * with id [id], or null. [kind] is the generated lambda's index (5).
 */
class IdQueryCallback(val id: Long, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("SELECT name, noteId, date, id FROM reminders WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            if (statement.step()) ReminderScheduler.read(statement) else null
        }
}
