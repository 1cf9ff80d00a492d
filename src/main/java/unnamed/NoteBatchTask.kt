package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.data.model.Note

/**
 * A flag change on the selected notes, run on the IO dispatcher from the selection menu: kind 1
 * turns markdown off for [notes], kind 6 turns it on again.
 */
class NoteBatchTask(
    private val notes: Array<Note>,
    private val model: NoteActionsModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val markdown = kind == 6
        notes.forEach { model.repository.insertNote(it.copy(isMarkdownEnabled = markdown)) }
    }
}
