@file:Suppress(
    "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE",
)

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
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
import kotlin.jvm.internal.Ref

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

typealias PressEvent = PressInteraction.Press

var Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(value) {
        element = value
    }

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
    fun insertRemoteNote(completion: Continuation<Any?>, backend: SyncEndpoint, note: Note) = suspendCall(completion) {
        syncService.service.store.save(backend.create(note).toIdMapping(note.id, backend.provider))
    }

    /** Overwrites the remote note paired with [note]; a note not paired yet is inserted. */
    fun updateRemoteNote(completion: Continuation<Any?>, backend: SyncEndpoint, note: Note) = suspendCall(completion) {
        val remote = remoteOf(backend, note)
        val stored = if (remote == null) backend.create(note) else backend.update(note, remote)
        syncService.service.store.save(stored.toIdMapping(note.id, backend.provider))
    }

    /** Deletes the remote note paired with [note], and the pairing. */
    fun deleteRemoteNote(completion: Continuation<Any?>, backend: SyncEndpoint, note: Note) = suspendCall(completion) {
        remoteOf(backend, note)?.let { backend.delete(it) }
        syncService.service.store.delete(note.id, backend.provider)
    }

    /** The remote note paired with [note], as its mapping names it. */
    private suspend fun remoteOf(backend: SyncEndpoint, note: Note): SyncResult? {
        val mapping = syncService.service.store.mappings(backend.provider).firstOrNull { it.localNoteId == note.id }
        val id = mapping?.remoteNoteId?.toString() ?: mapping?.storageUri ?: return null
        return SyncResult(id, note.content, note.title, note.modifiedDate)
    }
}

/**
 * Kotlin, kotlinx.coroutines and Compose functions as RemoteOperationSuspendLambda calls them (kind
 * 0 walks Compose's modifier nodes: the Compose internals are reached as ComposeCopies.kt does).
 */
object RemoteOperationLambdaParts {
    object NodeUtils {
        fun requireLayoutNode(node: DelegatableNode): LayoutNode = node.requireLayoutNode()

        /** The node on top of [stack], taken off it; null when there is none. */
        fun popNode(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
            if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
    }

    object OwnerAccess {
        fun requireOwner(layoutNode: LayoutNode) = layoutNode.requireOwner()
    }

    object ClickableDefaults {
        /** How long a press inside a scrolling container waits before it shows. */
        val TAP_INDICATION_DELAY: Long get() = TapIndicationDelay
    }

    object AnimationSpecs {
        /** spring() with its defaults (mask 7: damping ratio, stiffness and visibility threshold). */
        fun springDefault(mask: Int, marker: Any?) = spring<Float>()
    }

    object Converters {
        val FLOAT: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
    }

    /** An animation state at [initialValue] with [velocity] (mask 56: frame times and running at their defaults). */
    fun AnimationStateHolder(converter: TwoWayConverter<Float, AnimationVector1D>, initialValue: Float, velocity: AnimationVector1D, mask: Int) =
        AnimationState(converter, initialValue, velocity)

    object AnimationRunner {
        /** Runs [animation] on [state] from [startTimeNanos], calling [block] on each frame. */
        fun animate(
            state: AnimationState<Float, AnimationVector1D>,
            animation: Animation<Float, AnimationVector1D>,
            startTimeNanos: Long,
            block: AnimationScope<Float, AnimationVector1D>.() -> Unit,
            completion: Continuation<Any?>,
        ) = suspendCall(completion) { state.animate(animation, startTimeNanos, block) }
    }

    /** Hands each frame's value and velocity to [block]. */
    fun CallbackAdapter(block: (Float, Float) -> Unit): AnimationScope<Float, AnimationVector1D>.() -> Unit =
        { block(value, typeConverter.convertFromVector(velocityVector)) }

    /** The scroll distance of [offset] (a packed Offset) along this scroll's orientation. */
    fun ScrollingLogic.toScrollValue(offset: Long): Float = Offset(offset).toFloat()

    /** A stack of modifier nodes with [content] as its storage, empty at first. */
    fun NodeVector(content: Array<Modifier.Node?>) = MutableVector(content, 0)

    fun LayoutNode.parentNode(): LayoutNode? = parent

    fun TraversableNode.traverseKey(): Any = traverseKey

    val ScrollableContainerNode.TraverseKey.TRAVERSE_KEY: Any get() = this

    /** A press at [position] (a packed Offset). */
    fun PressEvent(position: Long) = PressInteraction.Press(Offset(position))

    /** Emits [interaction] with the state machine's continuation. */
    fun MutableInteractionSource.run(interaction: Interaction, completion: Continuation<Any?>) =
        suspendCall(completion) { emit(interaction) }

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

/**
 * Compose's semantics scroll-by step (RemoteOperationSuspendLambda kind 2): scrolls by the part of
 * the animated value not yet scrolled, and counts what the scroll consumed in [previousValue].
 */
class ScrollAnimationCallback(
    val previousValue: kotlin.jvm.internal.Ref.FloatRef,
    val logic: ScrollingLogic,
    val scope: NestedScrollScope,
    val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(currentValue: Float, velocity: Float) {
        with(logic) {
            val delta = currentValue - previousValue.element
            val consumed = scope.scrollBy(delta.reverseIfNeeded().toOffset(), NestedScrollSource.UserInput).toFloat().reverseIfNeeded()
            previousValue.element += consumed
        }
    }
}
