/*
 * True when the notebook looked up by name has an id other than the given one; no match gives
 * false, and a null id gives true.
 */
package unnamed

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.first
import org.qosp.notes.data.model.Notebook

class NotebookRepository(
    val repository: NoteFileRepository
) {
    suspend fun existsOtherNotebook(name: String, id: Long?): Boolean {
        return createFlow(repository.dao.database, false, arrayOf("notebooks"), DatabaseLookup(name, 0))
            .first().let { it as Notebook? }?.let { id != it.id } == true
    }

}
