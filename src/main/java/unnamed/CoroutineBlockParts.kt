package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import org.qosp.notes.data.model.Note

/*
 * The names that CoroutineBlock's cases use. The app's blocks run over the app's classes and the
 * real AndroidX/kotlinx functions; the library blocks copied from DataStore, Compose, WorkManager
 * and kotlinx.coroutines see the library objects they run over through the small interfaces here
 * (their real classes are internal to the libraries).
 */

// kotlinx.coroutines and AndroidX types under the names the blocks use.
typealias ChannelIteratorImpl = ChannelIterator<Any?>
typealias ProducerJob = ProducerScope<Any?>
typealias BoundsProvider = () -> Rect?

/** A channel's iterator (BufferedChannel's iterator is what `iterator()` returns). */
fun ChannelIteratorImpl(channel: ReceiveChannel<Any?>): ChannelIteratorImpl = channel.iterator()

/** The screen whose list state the note-list collector hands each new value to. */
fun interface FlowConsumer {
    fun accept(value: Any?)
}

/**
 * Runs [block] as a suspend call made with the explicit [completion] of a state machine: returns
 * the result, or COROUTINE_SUSPENDED when it suspends and later resumes [completion].
 */
fun suspendCall(completion: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion)

/** Kotlin and kotlinx.coroutines functions as the state machines call them. */
object CoroutineBlockParts {
    object UnitValue {
        val INSTANCE: Unit = Unit
    }

    object CoroutineMarker {
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }

    object Checks {
        fun fail(message: String): Nothing = throw IllegalStateException(message)
    }

    /** A caught failure (kotlin.Result's failure case). */
    class FailureResult(val exception: Throwable)

    object ResultValues {
        fun exceptionOrNull(outcome: Any?): Throwable? = (outcome as? FailureResult)?.exception
    }

    object ChannelUtils {
        /** Emits every element of [channel] to [collector]; with [consume] the channel is cancelled after. */
        fun emitAllFrom(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, completion: Continuation<Any?>) =
            suspendCall(completion) {
                if (consume) collector.emitAll(channel) else for (value in channel) collector.emit(value)
            }
    }

    object ConcurrencyUtils {
        /** Channel(capacity, onBufferOverflow); mask 4 leaves onUndeliveredElement at its default. */
        fun createChannel(capacity: Int, mask: Int, overflow: BufferOverflow): Channel<Any?> = Channel(capacity, overflow)

        fun runScoped(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>) =
            suspendCall(completion) { coroutineScope(block) }
    }

    object CoroutineUtils {
        @Suppress("UNCHECKED_CAST")
        fun withContext(context: CoroutineContext, block: Any, completion: Continuation<Any?>) =
            suspendCall(completion) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

        /** launch with the default context and start (mask 3). */
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
            scope.launch(block = block)
    }

    object FlowUtils {
        fun emitAll(collector: FlowCollector<Any?>, flow: Flow<Any?>, completion: Continuation<Any?>) =
            suspendCall(completion) { collector.emitAll(flow) }
    }

    object FlowTerminals {
        fun first(flow: Flow<Any?>, completion: Continuation<Any?>) = suspendCall(completion) { flow.first() }
    }

    object ProducerUtils {
        fun awaitClose(producer: ProducerJob, block: () -> Unit, completion: Continuation<Any?>) =
            suspendCall(completion) { producer.awaitClose(block) }
    }

    object LifecycleRepeat {
        fun repeatOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit, completion: Continuation<Any?>) =
            suspendCall(completion) { owner.repeatOnLifecycle(state, block) }
    }

    object WorkLogger {
        fun get() = this

        fun log(tag: String, message: String) = Logger.get().debug(tag, message)

        fun logFailure(tag: String, message: String, error: Throwable) = Logger.get().error(tag, message, error)
    }

    object NetworkTags {
        val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
    }

    /** The result reported when the constraint can't be tracked (ConstraintsNotMet with a reason). */
    fun ConstraintResult(reason: Int): ConstraintsState = ConstraintsState.ConstraintsNotMet(reason)

    // Suspend members called with the state machine's continuation.
    fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: Continuation<Any?>) =
        suspendCall(completion) { collect(collector) }

    fun FlowCollector<Any?>.emit(value: Any?, completion: Continuation<Any?>) = suspendCall(completion) { emit(value) }

    fun CompletableDeferred<Any?>.await(completion: Continuation<Any?>) = suspendCall(completion) { await() }

    fun ChannelIterator<Any?>.hasNext(completion: Continuation<Any?>) = suspendCall(completion) { hasNext() }

    fun SyncServiceBase.updateNotes(notes: Array<Note>, completion: Continuation<Any?>) =
        suspendCall(completion) { updateNotes(*notes) }

    fun SyncServiceBase.restoreNotes(notes: Array<Note>, completion: Continuation<Any?>) =
        suspendCall(completion) { restoreNotes(*notes) }

    fun SyncServiceBase.clearSyncData(provider: CloudProvider, completion: Continuation<Any?>) =
        suspendCall(completion) { clearSyncData(provider) }

    fun NoteRepository.valueFlow(key: String): Flow<Any?> = preference(key)

    fun NoteRepository.putValues(entries: Array<Pair<String, String>>, completion: Continuation<Any?>): Any? {
        putAll(entries)
        return Unit
    }

    fun CameraOutputSource.prepareCameraOutput(completion: Continuation<Any?>) =
        suspendCall(completion) { prepareCameraOutput() }

    fun MutableInteractionSource.emitInteraction(interaction: Interaction, completion: Continuation<Any?>) =
        suspendCall(completion) { emit(interaction) }

    fun org.qosp.notes.sync.NextcloudApi.fetch(url: String, auth: String, completion: Continuation<Any?>) =
        suspendCall(completion) { getNotes(url, auth) }

    /** A holder whose value a load fills in (case 26). */
    class ValueHolder {
        var value: Any? = null
    }

    /** The Nextcloud account that a fetch authorizes with. */
    class SyncConfig(val remoteAddress: String)

    /** A source loaded by a suspend call. */
    fun interface AsyncSource {
        fun load(completion: Continuation<Any?>): Any?
    }
}
