package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import org.qosp.notes.data.model.Notebook

/**
 * The Room DAO of `notebooks`, as Room generates it: insert (EntityInsertionAdapter kind 3),
 * update and delete (EntityUpdateAdapter variants 5 and 4), run on a connection of [database].
 */
class NotebookDao(val database: RoomDatabase) {
    val insertAdapter = EntityInsertionAdapter(3)
    val updateAdapter = EntityUpdateAdapter(5)
    val deleteAdapter = EntityUpdateAdapter(4)

    suspend fun insert(notebook: Notebook): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, notebook) }

    suspend fun update(vararg notebooks: Notebook): Int =
        performSuspending(database, false, true) { updateAdapter.handleMultiple(it, notebooks) }

    suspend fun delete(vararg notebooks: Notebook): Int =
        performSuspending(database, false, true) { deleteAdapter.handleMultiple(it, notebooks) }
}
