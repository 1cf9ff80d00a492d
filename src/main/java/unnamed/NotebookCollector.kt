package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Notebook

/**
 * The search screen's notes for one list of notebooks (the rows of `notebooks`): the notes of
 * [updater] in [sortMethod] order that hold the text of [screenState]'s query, in the title, the
 * content, a task, a tag or the name of the note's notebook (any case); every note while the
 * query is blank. A `suspend (FlowCollector, notebooks) -> Unit` for the notebooks flow's
 * transform.
 */
class NotebookCollector(
    completion: Continuation<Any?>?,
    val screenState: SearchViewModel,
    val updater: NoteUpdater,
    val sortMethod: SortMethod,
) : Function3<FlowCollector<List<Note>>, List<*>, Continuation<Unit>, Any?> {

    override fun invoke(collector: FlowCollector<List<Note>>, notebooks: List<*>, completion: Continuation<Unit>): Any? =
        @Suppress("UNCHECKED_CAST")
        SwitchingParts.callSuspend(completion as Continuation<Any?>) { collect(collector, notebooks.filterIsInstance<Notebook>()) }

    private suspend fun collect(collector: FlowCollector<List<Note>>, notebooks: List<Notebook>) {
        @Suppress("UNCHECKED_CAST")
        val query = screenState.query as Flow<String>
        collector.emitAll(combine(updater.getAll(sortMethod), query) { notes, text -> notes.filter { matches(it, text.trim(), notebooks) } })
    }

    private fun matches(note: Note, text: String, notebooks: List<Notebook>): Boolean {
        if (text.isEmpty()) return true
        val notebookName = notebooks.firstOrNull { it.id == note.notebookId }?.name
        return sequenceOf(note.title, note.content, notebookName).plus(note.taskList.map { it.content }).plus(note.tags.map { it.name })
            .any { it != null && it.contains(text, ignoreCase = true) }
    }
}
