package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.qosp.notes.data.model.Note

/** The activity's note actions: moving notes to a notebook and taking them out of the bin. */
class NoteActionsModel(val repository: NoteUpdater) : ViewModel() {
    /** The messages of failed actions, for the screen to show. */
    val errorMessages = MessageEvents()

    /** Moves [notes] into the notebook [notebookId] (none when null): CoroutineBlock case 1. */
    fun moveNotes(notebookId: Long?, vararg notes: Note): Job =
        launchBlock(CoroutineBlock(notes, this, null, notebookId, 1))

    /** Restores [notes] from the bin; a failure becomes a message: CoroutineBlock case 2. */
    fun restoreNotes(vararg notes: Note): Job = launchBlock(CoroutineBlock(this, notes, null, 2))

    @Suppress("UNCHECKED_CAST")
    private fun launchBlock(block: CoroutineBlock) =
        viewModelScope.launch(Dispatchers.IO, block = block as suspend CoroutineScope.() -> Unit)
}

/** Messages to show, each with its kind; one equal to the last is not sent again. */
class MessageEvents {
    var lastMessage: String? = null
    val events = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 16)
}
