package unnamed

import java.time.Instant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.data.model.Note

/** Duplicates the selected notes: each is stored again as a new note made now. */
class SelectedNotesTask(
    private val notes: Array<Note>,
    completion: Continuation<*>?,
    private val model: NoteActionsModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = Instant.now().epochSecond
        notes.forEach {
            model.repository.insertNote(
                it.copy(id = 0L, creationDate = now, modifiedDate = now, deletionDate = if (it.isDeleted) now else null)
            )
        }
    }
}
