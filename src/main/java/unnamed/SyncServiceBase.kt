package unnamed

import kotlin.coroutines.Continuation
import org.qosp.notes.data.model.Note

/**
 * The notes repository with sync: reads and writes go to [repository]; the sync runs are the
 * state machines of [SyncService], which Kotlin callers reach through the suspend functions here.
 */
abstract class SyncServiceBase(val repository: NoteUpdater, val store: NoteListStore) : NoteUpdater by repository {

    /** One two-way sync with the provider the settings name. */
    abstract fun performSync(continuation: Continuation<Any?>): Any?

    /** Lets one sync run at a time. */
    val syncer = NotebookSyncer(this)

    /** One sync run, after any that runs (for [caller], named in the log). */
    suspend fun sync(caller: String = "sync"): SyncStatus =
        syncer.syncNotebooks(caller) as SyncStatus

    /** The account of [provider] changed: its mappings no longer name this account's notes. */
    suspend fun sync(provider: CloudProvider) = clearSyncData(provider)

    suspend fun clearSyncData(provider: CloudProvider) = store.clear(provider)

    /** Deletes [note] here as its provider deleted it: note and mapping go. */
    suspend fun deleteLocally(note: Note, provider: CloudProvider) {
        store.delete(note.id, provider)
        deleteRow(note.id)
    }

    private val noteUpdate = EntityUpdateAdapter(2)

    /** Stores each of [notes] over the note with its id (tags and reminders stay). */
    suspend fun updateNotes(vararg notes: Note) {
        androidx.room.util.performSuspending(store.dao.database, false, true) { connection ->
            notes.forEach { noteUpdate.handle(connection, it.toEntity()) }
        }
    }

    /** Takes [notes] out of the bin. */
    suspend fun restoreNotes(vararg notes: Note) {
        updateNotes(*notes.map { it.copy(isDeleted = false, deletionDate = null) }.toTypedArray())
    }

    /** Deletes [notes] here; the next sync deletes their remote notes. */
    suspend fun deleteNotes(vararg notes: Note) {
        notes.forEach { note ->
            store.markDeleted(note.id)
            deleteRow(note.id)
        }
    }

    private suspend fun deleteRow(noteId: Long) =
        androidx.room.util.performSuspending(store.dao.database, false, true) { connection ->
            connection.prepare("DELETE FROM notes WHERE id = ?").use {
                it.bindLong(1, noteId)
                it.step()
            }
        }
}
