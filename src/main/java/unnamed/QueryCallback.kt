package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A query body of the reminders DAO that Room's createFlow runs on a connection: every reminder,
 * in id order. [kind] is the generated lambda's index (6).
 */
class QueryCallback(val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("SELECT name, noteId, date, id FROM reminders ORDER BY id").use { statement ->
            buildList { while (statement.step()) add(ReminderScheduler.read(statement)) }
        }
}
