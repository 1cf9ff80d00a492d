package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.R

/** After the selected notes are archived (kind 0), the list says so. */
class HostRefreshTask(
    private val kind: Int,
    completion: Continuation<*>?,
    private val host: NoteListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.showMessage(host.getString(R.string.indicator_archived_notes))
    }
}
