package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import org.qosp.notes.data.model.Tag

/**
 * The Room DAO of `tags` (AppDatabase.tagDao), as Room generates it: insert (EntityInsertionAdapter
 * kind 5), update and delete (EntityUpdateAdapter variants 8 and 7), run on a connection of
 * [database]. The tags of notes (`note_tags`) are TaskDataSource's.
 */
class TagDao(val database: RoomDatabase) {
    val insertAdapter = EntityInsertionAdapter(5)
    val updateAdapter = EntityUpdateAdapter(8)
    val deleteAdapter = EntityUpdateAdapter(7)

    /** The tags in [order]: by name or by creation (ids grow with creation). */
    fun getAll(order: SortOrder): Flow<List<Tag>> {
        val sql = when (order) {
            SortOrder.TITLE_ASC -> "SELECT name, id FROM tags ORDER BY name ASC"
            SortOrder.TITLE_DESC -> "SELECT name, id FROM tags ORDER BY name DESC"
            SortOrder.CREATION_ASC -> "SELECT name, id FROM tags ORDER BY id ASC"
            SortOrder.CREATION_DESC -> "SELECT name, id FROM tags ORDER BY id DESC"
        }
        return createFlow(database, false, arrayOf("tags")) { connection ->
            connection.prepare(sql).use { s -> buildList { while (s.step()) add(Tag(s.getText(0), s.getLong(1))) } }
        }
    }

    /** The tags of note [noteId]. */
    suspend fun getByNote(noteId: Long): List<Tag> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT tags.name, tags.id FROM note_tags INNER JOIN tags ON note_tags.tagId = tags.id WHERE note_tags.noteId = ?").use { s ->
            s.bindLong(1, noteId)
            buildList { while (s.step()) add(Tag(s.getText(0), s.getLong(1))) }
        }
    }

    /** Whether a tag other than [exceptId] is named [name]. */
    suspend fun existsOther(name: String, exceptId: Long): Boolean = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM tags WHERE name = ? AND id != ?").use { s ->
            s.bindText(1, name)
            s.bindLong(2, exceptId)
            s.step() && s.getLong(0) > 0
        }
    }

    suspend fun insert(tag: Tag): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, tag) }

    suspend fun update(vararg tags: Tag): Int =
        performSuspending(database, false, true) { updateAdapter.handleMultiple(it, tags) }

    suspend fun delete(vararg tags: Tag): Int =
        performSuspending(database, false, true) { deleteAdapter.handleMultiple(it, tags) }
}
