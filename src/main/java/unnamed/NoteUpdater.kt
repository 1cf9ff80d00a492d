package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import org.qosp.notes.data.model.Note

/** The notes repository: what the screens and workers read and write notes through. */
interface NoteUpdater {
    /** Notes that are neither archived nor in the bin, pinned first, then in [sortMethod] order. */
    fun getAll(sortMethod: SortMethod): Flow<List<Note>>

    /** Every note, archived and in the bin too, in id order (what a backup holds). */
    fun getAllNotes(): Flow<List<Note>>

    fun getNote(noteId: Long): Flow<Note?>

    /** Stores [note] with its tags and returns its id (a new one when the note's id is 0). */
    suspend fun insertNote(note: Note): Long

    companion object {
        /**
         * `updater.updateNotes(*notes)` as a state machine calls it with its own [completion]:
         * stores each of [notes] over the note with its id, keeping its tags and reminders (the
         * repository that updates notes is the SyncService); returns Unit or COROUTINE_SUSPENDED.
         */
        fun update(updater: NoteUpdater, notes: Array<Note>, completion: Continuation<Any?>): Any? =
            suspend { (updater as SyncServiceBase).updateNotes(*notes) }.startCoroutineUninterceptedOrReturn(completion)
    }
}
