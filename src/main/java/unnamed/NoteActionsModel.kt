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

/** The activity's note actions, which the note lists' menus and sheets call. */
class NoteActionsModel(val repository: NoteUpdater) : ViewModel() {
    /** The notes of a started export, until the user has picked where they go. */
    @JvmField
    var pendingNotes: List<Note> = listOf()

    /** The messages of failed actions, for the screen to show. */
    val errorMessages = MessageEvents()

    /** Moves [notes] to the bin. */
    fun deleteNotes(vararg notes: Note) = update(notes) { it.copy(isDeleted = true, deletionDate = Instant.now().epochSecond) }

    /** Deletes [notes] for good (the next sync deletes their remote copies). */
    fun deleteNotesPermanently(vararg notes: Note): Job =
        viewModelScope.launch(Dispatchers.IO) { (repository as SyncServiceBase).deleteNotes(*notes) }

    /** Takes [notes] out of the bin; a failure becomes a message (CoroutineBlock case 2). */
    fun restoreNotes(vararg notes: Note): Job = launchBlock(CoroutineBlock(this, notes, null, 2))

    /** Moves [notes] into the notebook [notebookId], none when null (CoroutineBlock case 1). */
    fun moveNotes(notebookId: Long?, vararg notes: Note): Job = launchBlock(CoroutineBlock(notes, this, null, notebookId, 1))

    fun archiveNotes(vararg notes: Note) = update(notes) { it.copy(isArchived = true, modifiedDate = Instant.now().epochSecond) }

    fun pinNotes(vararg notes: Note) = update(notes) { it.copy(isPinned = true) }

    fun unpinNotes(vararg notes: Note) = update(notes) { it.copy(isPinned = false) }

    fun hideNotes(vararg notes: Note) = update(notes) { it.copy(isHidden = true) }

    fun showNotes(vararg notes: Note) = update(notes) { it.copy(isHidden = false) }

    /** Stores each note of [notes] changed by [change] over the note. */
    fun update(notes: Array<out Note>, change: (Note) -> Note): Job =
        viewModelScope.launch(Dispatchers.IO) { notes.forEach { repository.insertNote(change(it)) } }

    @Suppress("UNCHECKED_CAST")
    private fun launchBlock(block: CoroutineBlock) =
        viewModelScope.launch(Dispatchers.IO, block = block as suspend CoroutineScope.() -> Unit)

    companion object {
        /** The model of [owner] (the activity), made with the notes repository from Koin. */
        @JvmStatic
        fun of(owner: ViewModelStoreOwner): NoteActionsModel {
            val repository = GlobalContext.get().get<NoteUpdater>()
            return ViewModelProvider(owner, viewModelFactory { initializer { NoteActionsModel(repository) } })[NoteActionsModel::class.java]
        }
    }
}

/** Messages to show, each with its kind; one equal to the last is not sent again. */
class MessageEvents {
    var lastMessage: String? = null
    val events = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 16)
}
