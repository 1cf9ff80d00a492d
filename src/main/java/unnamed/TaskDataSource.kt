package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import org.qosp.notes.data.model.NoteTagJoin

/**
 * The Room DAO of `note_tags` (AppDatabase.noteTagDao), as Room generates it: insert
 * (EntityInsertionAdapter kind 2) and delete (EntityUpdateAdapter variant 3) of the rows that put a
 * tag on a note, run on a connection of [database].
 */
class TaskDataSource(val database: RoomDatabase) {
    val insertAdapter = EntityInsertionAdapter(2)
    val deleteAdapter = EntityUpdateAdapter(3)

    suspend fun insert(join: NoteTagJoin) =
        performSuspending(database, false, true) { insertAdapter.insert(it, join) }

    suspend fun delete(join: NoteTagJoin): Int =
        performSuspending(database, false, true) { deleteAdapter.handle(it, join) }
}
