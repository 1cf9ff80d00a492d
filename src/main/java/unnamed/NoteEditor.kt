package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteTask

/**
 * The editor's view model: loads the note being edited and saves it through the notes
 * repository, as a new note first (its id is then kept) and as an update of that id after.
 */
class NoteEditor(val updater: NoteUpdater) : ViewModel() {
    var noteId = 0L
    var note = Note()
        private set
    // Saves run one at a time, so a new note is inserted once and then updated under its id.
    private val saving = Mutex()

    /** Loads note [id] (0: a new note) and hands it to [onLoaded]. */
    fun load(id: Long, onLoaded: (Note) -> Unit) {
        if (id == 0L || id == noteId) return onLoaded(note)
        viewModelScope.launch {
            updater.getNote(id).first()?.let {
                noteId = id
                note = it
                onLoaded(it)
            }
        }
    }

    fun addTask() = update(note.copy(isList = true, taskList = note.taskList + NoteTask(nextTaskId(), "", false)))

    fun updateTask(position: Int, content: String, isDone: Boolean) = update(
        note.copy(taskList = note.taskList.mapIndexed { i, task -> if (i == position) task.copy(content = content, isDone = isDone) else task }),
    )

    fun setText(title: String, content: String) {
        if (title != note.title || content != note.content) {
            update(note.copy(title = title, content = content, modifiedDate = System.currentTimeMillis() / 1000))
        }
    }

    private fun nextTaskId() = (note.taskList.maxOfOrNull { it.id } ?: -1L) + 1

    private fun update(changed: Note) {
        note = changed
        viewModelScope.launch { saving.withLock { noteId = updater.insertNote(note.copy(id = noteId)) } }
    }
}
