package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The notes widget's suspend block, run by NotesWidgetFactory.onDataSetChanged (kind 10): loads the
 * notes the widget lists, in the default sort order, from the repository that Koin provides.
 */
class CoroutineLambda(
    val kind: Int,
    val completion: Continuation<*>?,
    val target: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 10) { "No widget block of kind $kind" }
        val factory = target as NotesWidgetFactory
        val events = SortMethod.values()
        val event = events.find(SortMethod::isActive) ?: events.first()
        factory.notes = (factory.koinDelegate.value as NoteUpdater).getAll(event).first()
    }
}
