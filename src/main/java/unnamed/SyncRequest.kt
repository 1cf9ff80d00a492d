package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Room writes that the app runs with performSuspending on a connection, chosen by [kind]:
 * - 0: remote note [first] (its SyncResult id) is synced with local note [second] alone; the
 *   mappings of other local notes to the same remote note go (a file of the local folder is
 *   named after its note's title, so a restored note can get the file of another one).
 * - 1: note [first] gets the tags of note [second].
 * - 2: note [first] gets copies of the reminders of note [second].
 */
class SyncRequest(val kind: Int, val first: Any, val second: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val sql = when (kind) {
            0 -> "DELETE FROM cloud_ids WHERE (remoteNoteId = ? OR storageUri = ?) AND localNoteId != ?"
            1 -> "INSERT OR IGNORE INTO note_tags (tagId, noteId) SELECT tagId, ? FROM note_tags WHERE noteId = ?"
            else -> "INSERT INTO reminders (name, noteId, date) SELECT name, ?, date FROM reminders WHERE noteId = ?"
        }
        connection.prepare(sql).use { statement ->
            if (kind == 0) {
                // A Nextcloud id is a number and a folder's id a URI: each matches its own column.
                val remoteId = first as String
                val number = remoteId.toLongOrNull()
                if (number == null) statement.bindNull(1) else statement.bindLong(1, number)
                statement.bindText(2, remoteId)
                statement.bindLong(3, second)
            } else {
                statement.bindLong(1, first as Long)
                statement.bindLong(2, second)
            }
            statement.step()
        }
    }
}
