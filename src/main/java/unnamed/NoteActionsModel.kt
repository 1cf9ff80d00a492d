package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.qosp.notes.data.model.Note

/**
 * The activity's note actions: moving notes to a notebook, taking them out of the bin, and the
 * note lists' actions on one note (the long-press sheet, NoteAction) or the selected notes
 * (NotesMenuListener): bin, archive, pin, hide, duplicate, export. Flag changes run through
 * NoteBatchUpdate; [fileStorage] and [reminderScheduler] give a duplicate its reminders.
 */
class NoteActionsModel @JvmOverloads constructor(
    val updater: NoteUpdater,
    val fileStorage: FileStorage = GlobalContext.get().get(),
    val reminderScheduler: ReminderManager = GlobalContext.get().get(),
) : ViewModel() {
    /** The messages of failed actions, for the screen to show. */
    val errorMessages = MessageEvents()

    /** The notes of a started export, until the user has picked where they go. */
    @JvmField
    var pendingNotes: List<Note> = listOf()

    /** The notes of a started backup (all notes when null), until the user has picked its document. */
    @JvmField
    var notes: Set<Note>? = null

    /** Moves [notes] into the notebook [notebookId] (none when null): CoroutineBlock case 1. */
    fun moveNotes(notebookId: Long?, vararg notes: Note): Job =
        launchBlock(CoroutineBlock(notes, this, null, notebookId, 1))

    /** Restores [notes] from the bin; a failure becomes a message: CoroutineBlock case 2. */
    fun restoreNotes(vararg notes: Note): Job = launchBlock(CoroutineBlock(this, notes, null, 2))

    /** Moves [notes] to the bin. */
    fun deleteNotes(vararg notes: Note) = update(notes) { it.copy(isDeleted = true, deletionDate = Instant.now().epochSecond) }

    /** Deletes [notes] for good (the next sync deletes their remote copies). */
    fun deleteNotesPermanently(vararg notes: Note): Job =
        viewModelScope.launch(Dispatchers.IO) { (updater as SyncServiceBase).deleteNotes(*notes) }

    fun archiveNotes(vararg notes: Note) = batch(notes, 4)

    fun unarchiveNotes(vararg notes: Note) = batch(notes, 2)

    fun pinNotes(vararg notes: Note) = update(notes) { it.copy(isPinned = true) }

    fun unpinNotes(vararg notes: Note) = update(notes) { it.copy(isPinned = false) }

    fun hideNotes(vararg notes: Note) = batch(notes, 7)

    fun showNotes(vararg notes: Note) = batch(notes, 13)

    /** Markdown off for [note] when it is on, else on (NoteBatchUpdate's last case or case 0). */
    fun toggleMarkdown(note: Note) = batch(arrayOf(note), if (note.isMarkdownEnabled) 14 else 0)

    /** Stores a copy of each of [notes], with its tags and reminders (DuplicateNotesTask). */
    fun duplicateNotes(vararg notes: Note): Job =
        viewModelScope.launch(Dispatchers.IO, block = DuplicateNotesTask(arrayOf(*notes), this))

    /** Runs NoteBatchUpdate case [kind] over [notes] on the IO dispatcher. */
    fun batch(notes: Array<out Note>, kind: Int): Job =
        viewModelScope.launch(Dispatchers.IO, block = NoteBatchUpdate(arrayOf(*notes), this, null, kind).asBlock())

    /** Stores each note of [notes] changed by [change] over the note. */
    fun update(notes: Array<out Note>, change: (Note) -> Note): Job =
        viewModelScope.launch(Dispatchers.IO) { notes.forEach { updater.insertNote(change(it)) } }

    @Suppress("UNCHECKED_CAST")
    private fun NoteBatchUpdate.asBlock() = this as suspend CoroutineScope.() -> Unit

    @Suppress("UNCHECKED_CAST")
    private fun launchBlock(block: CoroutineBlock) =
        viewModelScope.launch(Dispatchers.IO, block = block as suspend CoroutineScope.() -> Unit)

    companion object {
        /** The model of [owner] (the activity), made with the repositories from Koin. */
        @JvmStatic
        fun of(owner: ViewModelStoreOwner): NoteActionsModel {
            val koin = GlobalContext.get()
            val factory = viewModelFactory { initializer { NoteActionsModel(koin.get(), koin.get(), koin.get()) } }
            return ViewModelProvider(owner, factory)[NoteActionsModel::class.java]
        }
    }
}

/** Messages to show, each with its kind; one equal to the last is not sent again. */
class MessageEvents {
    var lastMessage: String? = null
    val events = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 16)
}
