package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.qosp.notes.data.model.Note

/** The notes in the bin, in [sortMethod] order (title, creation or modified date; ascending first). */
fun NoteUpdater.observe(sortMethod: SortMethod): Flow<List<Note>> = getAllNotes().map { notes ->
    val key: (Note) -> Comparable<*> = when (sortMethod.ordinal / 2) {
        0 -> { note -> note.title }
        1 -> { note -> note.creationDate }
        else -> { note -> note.modifiedDate }
    }
    val order = compareBy(key)
    notes.filter { it.isDeleted }.sortedWith(if (sortMethod.ordinal % 2 == 0) order else order.reversed())
}
