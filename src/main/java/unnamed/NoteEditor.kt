package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteColor
import org.qosp.notes.data.model.NoteTask
import org.qosp.notes.preferences.PreferenceRepository

/**
 * The editor's view model: loads the note being edited and saves it through the notes
 * repository. The first save of a new note inserts it (NoteSaveContinuation) and its id is kept;
 * every save then stores the whole note under that id.
 */
class NoteEditor(val updater: NoteUpdater, val preferences: PreferenceRepository) : ViewModel(), NoteUpdaterHolder {
    override val noteRepository: NoteUpdater get() = updater
    var noteId = 0L
    var note = Note()
        private set(value) {
            field = value
            attachmentsState.value = value.attachments
        }
    private val attachmentsState = MutableStateFlow(note.attachments)

    /** The attachments of the note being edited, as they change (the editor's grid). */
    val attachments: StateFlow<List<Attachment>> get() = attachmentsState
    // Saves run one at a time, so a new note is inserted once and then updated under its id.
    private val saving = Mutex()

    // Saves outlive the editor: leaving it right after typing still stores the last change.
    private val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** A new note of which nothing was saved, and nothing is being saved. */
    val isUnsaved: Boolean get() = noteId == 0L && !saving.isLocked

    // Whether load ran once: a view made again (after a rotation) keeps the note as edited.
    private var started = false

    /** Loads note [id] (0: a new note, starting as [newNote]) and hands it to [onLoaded]. */
    fun load(id: Long, newNote: Note, onLoaded: (Note) -> Unit) {
        if (id == 0L && !started) {
            note = newNote
            // A new note that starts with something (files shared into the app) is kept as it is.
            if (newNote.title.isNotEmpty() || newNote.content.isNotEmpty() || newNote.attachments.isNotEmpty()) update(newNote)
        }
        started = true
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

    /** The checklist as the editor's list now has it (reordered or with items deleted). */
    fun updateTasks(tasks: List<*>) = update(note.copy(taskList = tasks.map { it as NoteTask }))

    fun addAttachments(vararg attachments: Attachment) = update(note.copy(attachments = note.attachments + attachments))

    fun setText(title: String, content: String) {
        if (title != note.title || content != note.content) {
            update(note.copy(title = title, content = content, modifiedDate = System.currentTimeMillis() / 1000))
        }
    }

    fun setColor(color: NoteColor) = update(note.copy(color = color))

    private fun nextTaskId() = (note.taskList.maxOfOrNull { it.id } ?: -1L) + 1

    private fun update(changed: Note) {
        note = changed
        saveScope.launch {
            saving.withLock {
                val isNew = noteId == 0L
                noteId = save(note)
                // A new note was inserted as local-only or not by the settings: that stays.
                if (isNew) updater.getNote(noteId).first()?.let { note = note.copy(isLocalOnly = it.isLocalOnly) }
                updater.insertNote(note.copy(id = noteId))
            }
        }
    }

    /** The id of the note being saved: the one it has, or a new note's. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun CoroutineScope.save(note: Note): Long {
        val save = NoteSaveContinuation(
            noteId, null, this@NoteEditor, note.notebookId, note.title, note.content, note.attachments, note.isList,
        ) as suspend CoroutineScope.() -> Any?
        return save() as Long
    }
}
