package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A note list's work while it is resumed (kind 1): the messages of the note actions that failed
 * are shown on the list.
 */
class NoteListFragmentTask(
    private val fragment: NoteListFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getActionsModel().errorMessages.events.collect { (message, _) -> fragment.showMessage(message) }
    }
}
