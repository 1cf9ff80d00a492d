package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.first

/** The bin screen's model: the notes repository, and emptying the bin (CoroutineBlock case 30). */
class DeletedViewModel(val repository: NoteUpdater) : ViewModel() {
    /** Deletes every note in the bin; the next sync deletes their remote notes too. */
    suspend fun emptyBin() {
        val binned = repository.getAllNotes().first().filter { it.isDeleted }
        (repository as SyncServiceBase).deleteNotes(*binned.toTypedArray())
    }
}
