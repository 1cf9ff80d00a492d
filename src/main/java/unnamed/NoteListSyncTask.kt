package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run in an action sheet's lifecycle after a note's notebook changed (kind 0): the list syncs, so
 * the note's remote copy follows it, and the sheet closes.
 */
class NoteListSyncTask(
    private val fragment: NoteListFragment,
    private val sheet: ExpandableInfoFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NoteListSync.start(fragment)
        sheet.dismiss()
    }
}
