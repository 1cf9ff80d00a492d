package unnamed

import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.ui.main.MainViewModel

/**
 * The main list's suspend blocks with a sort method [event] (MultiFunction kind 10 launches them
 * in the model's scope): kind 1 stores it as the lists' sort order.
 */
class EventBlock(val model: MainViewModel, completion: Any?, val event: SortMethod, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.setSortMethod(event)
    }
}
