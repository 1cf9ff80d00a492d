package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.qosp.notes.data.model.Note

/*
 * What RemoteOperationSuspendLambda's kind 1 works on: the queue of changes to single notes that
 * wait to be sent to the active sync backend, and the processor that sends them.
 */

/** A change to one note that waits to be sent to the sync backend. */
sealed class NoteOperation(val note: Note)

class InsertNoteOperation(note: Note) : NoteOperation(note)

class UpdateNoteOperation(note: Note) : NoteOperation(note)

class DeleteNoteOperation(note: Note) : NoteOperation(note)

/** Whether the backend answers. */
sealed class BackendStatus

object BackendAvailable : BackendStatus()

class BackendUnavailable(val reason: String) : BackendStatus()

/** A value that a state machine keeps across suspensions (kind 1 keeps the current operation in it). */
typealias ObjectHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

var ObjectHolder.value: Any?
    get() = element
    set(value) {
        element = value
    }

/** The backend that queued operations go to. */
typealias RemoteOperation = SyncEndpoint

/** The backend is available when it lists its notes; else the failure says why. */
fun SyncEndpoint.checkAvailability(completion: Continuation<Any?>) = suspendCall(completion) {
    try {
        list()
        BackendAvailable
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        BackendUnavailable(e.message ?: e.javaClass.simpleName)
    }
}

object SyncDefaults {
    /** How long a note's queue waits before it is sent, so that a run of quick edits goes as one. */
    val PROCESS_DELAY: Duration = 2.seconds
}

/** The backend that the sync settings name (null while sync is off), kept current as they change. */
class SyncBackends(service: SyncService, scope: CoroutineScope) {
    val activeBackend: StateFlow<SyncEndpoint?> =
        service.settings.settings().map { service.endpointFor(it) }.stateIn(scope, SharingStarted.Eagerly, null)
}

/** Sends [event] to the collectors; dropped when the buffer is full. */
fun kotlinx.coroutines.flow.MutableSharedFlow<Pair<String, Int>>.emitEvent(event: Pair<String, Int>) = tryEmit(event)

/** The sync service with its active backend, as the operations see it. */
class RemoteSync(val service: SyncService, val backends: SyncBackends)

/**
 * Sends the changes of single notes to the active backend: each note's latest change waits in
 * pendingOperations, and one RemoteOperationSuspendLambda per note (in runningOperations) sends them.
 */
class RemoteOperationProcessor(service: SyncService, val scope: CoroutineScope) {
    val syncService = RemoteSync(service, SyncBackends(service, scope))
    val pendingOperations: MutableMap<Long, NoteOperation> = ConcurrentHashMap()
    val runningOperations: MutableMap<Long, Job> = ConcurrentHashMap()

    /** The failures shown to the user (one equal to the last is not shown again). */
    val errorReporter = MessageEvents()

    /** Stores [note] as a new remote note and pairs them. */
    fun insertRemoteNote(completion: Continuation<Any?>, backend: RemoteOperation, note: Note) = suspendCall(completion) {
        syncService.service.store.save(backend.create(note).toIdMapping(note.id, backend.provider))
    }

    /** Overwrites the remote note paired with [note]; a note not paired yet is inserted. */
    fun updateRemoteNote(completion: Continuation<Any?>, backend: RemoteOperation, note: Note) = suspendCall(completion) {
        val remote = remoteOf(backend, note)
        val stored = if (remote == null) backend.create(note) else backend.update(note, remote)
        syncService.service.store.save(stored.toIdMapping(note.id, backend.provider))
    }

    /** Deletes the remote note paired with [note], and the pairing. */
    fun deleteRemoteNote(completion: Continuation<Any?>, backend: RemoteOperation, note: Note) = suspendCall(completion) {
        remoteOf(backend, note)?.let { backend.delete(it) }
        syncService.service.store.delete(note.id, backend.provider)
    }

    /** The remote note paired with [note], as its mapping names it. */
    private suspend fun remoteOf(backend: RemoteOperation, note: Note): SyncResult? {
        val mapping = syncService.service.store.mappings(backend.provider).firstOrNull { it.localNoteId == note.id }
        val id = mapping?.remoteNoteId?.toString() ?: mapping?.storageUri ?: return null
        return SyncResult(id, note.content, note.title, note.modifiedDate)
    }
}

/** Kotlin and kotlinx.coroutines functions as RemoteOperationSuspendLambda calls them. */
object RemoteOperationLambdaParts {
    object UnitValue {
        val INSTANCE: Unit = Unit
    }

    object CoroutineMarkers {
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }

    object Checks {
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }

    object StringUtils {
        fun takeLast(text: String, count: Int) = text.takeLast(count)
    }

    object CoroutineUtils {
        fun throwOnFailure(result: Any?) = ResultUtils.throwOnFailure(result)

        fun delay(millis: Long, completion: Continuation<Any?>) = suspendCall(completion) { kotlinx.coroutines.delay(millis) }

        /** The duration in whole milliseconds, a positive duration under one millisecond being one. */
        fun toDelayMillis(duration: Duration): Long =
            if (duration > Duration.ZERO) duration.plus(999_999L.toDuration(kotlin.time.DurationUnit.NANOSECONDS)).inWholeMilliseconds else 0L
    }
}
