package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import org.qosp.notes.data.model.Reminder

/**
 * The Room DAO of `reminders` (DependencyFactory and MultiFunction2 call it ReminderScheduler), as
 * Room generates it: the database and the insert and update statements (EntityInsertionAdapter
 * kind 4, EntityUpdateAdapter variant 6). Callers run them on a connection of [database].
 */
class ReminderScheduler(val database: RoomDatabase) {
    val insertAdapter = EntityInsertionAdapter(4)
    val updateAdapter = EntityUpdateAdapter(6)

    companion object {
        /** The reminder in the current row of a `SELECT name, noteId, date, id` statement. */
        fun read(statement: SQLiteStatement) =
            Reminder(statement.getText(0), statement.getLong(1), statement.getLong(2), statement.getLong(3))
    }
}
