@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.PausingDispatcher
import androidx.work.Constraints
import androidx.work.impl.constraints.ConstraintsState
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import unnamed.CoroutineBlockParts.WorkLogger
import unnamed.CoroutineBlockParts.NetworkTags

/*
 * What CoroutineBlock's library blocks (copies of DataStore, Compose, WorkManager, lifecycle and
 * kotlinx.coroutines lambdas) use of the library objects they run over.
 */

// kotlinx.coroutines: ChannelFlow.collect's producer.

/** What ChannelFlow.collect uses of its flow: context, buffer and the producer body. */
interface ChannelFlowSource {
    val context: CoroutineContext
    val capacity: Int
    val overflow: BufferOverflow

    suspend fun collectTo(scope: ProducerJob)
}

/** The producer coroutine that runs a ChannelFlow's body into its channel. */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal class ProducerCoroutineImpl(context: CoroutineContext, channel: Channel<Any?>) :
    ChannelCoroutine<Any?>(context, channel, true, true), ProducerJob {
    override val isActive: Boolean get() = super.isActive

    // The body's end closes the channel; a failure closes it with its cause.
    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        val processed = _channel.close(cause)
        if (!processed && !handled) handleCoroutineException(context, cause)
    }
}

internal fun ProducerJob(context: CoroutineContext, channel: Channel<Any?>) = ProducerCoroutineImpl(context, channel)

/** Closes the channel with [cause], or cancels it when [cancel]. */
fun SendChannel<Any?>.close(cause: Throwable?, cancel: Boolean): Boolean =
    if (cancel && this is ReceiveChannel<*>) {
        cancel(cause?.let { kotlinx.coroutines.CancellationException(it.message, it) })
        true
    } else {
        close(cause)
    }

/** A cancellable suspension of [delegate] (CancellableContinuationImpl, resume mode first). */
internal typealias CancellableCall = CancellableContinuationImpl<Any?>

internal fun CancellableCall(resumeMode: Int, delegate: Continuation<Any?>) = CancellableContinuationImpl(delegate, resumeMode)

/** A channel that a DataStore actor offers messages to; trySend gives a ChannelFailed on failure. */
interface QueueChannel : ReceiveChannel<Any?> {
    fun trySend(element: Any?): Any?
}

open class ChannelFailed

class ChannelClosed(val cause: Throwable?) : ChannelFailed()

interface ScopedFlow {
    fun collectIn(scope: CoroutineScope, collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any?
}

interface ChannelCollectorSource {
    fun collectInto(scope: CoroutineScope, target: FlowCollector<Any?>, completion: Continuation<Any?>): Any?
}

// DataStore: DataStoreImpl.data and updateData.

val StoreReadError.error: Throwable get() = readException

/** What DataStoreImpl's data flow and updateData use of the store. */
interface PreferenceStoreView {
    val scope: CoroutineScope
    val stateHolder: StoreStateHolder
    val writeActor: StoreWriteActor

    suspend fun readState(requireLock: Boolean): StoreState

    suspend fun incrementCollector()

    suspend fun decrementCollector()
}

/** DataStore's in-memory cache of the current state. */
interface StoreStateHolder {
    val flow: Flow<StoreState>

    fun current(): StoreState
}

/** DataStore's SimpleActor that applies the writes one by one. */
interface StoreWriteActor {
    val channel: Any
    val pendingCounter: Any
    val scope: Any

    suspend fun consume(message: Any?)
}

class CounterHolder(val count: AtomicInteger)

/** A write request: the transform, its answer, the state it was sent at and the caller's context. */
class UpdateMessage(val transform: Function2<Any?, Any?, Any?>, val ack: kotlinx.coroutines.CompletableDeferred<Any?>, val lastState: StoreState, val callerContext: CoroutineContext)

/** readState in the store's context (kind 2), or the collector count on start (kind 0). */
class StoreReadBlock(val store: PreferenceStoreView, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = if (kind == 0) store.incrementCollector() else store.readState(false)
}

/** Goes on while the state is not Final (kind 2). */
class StoreFilterBlock(val kind: Int, completion: Continuation<*>?, val unused: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?) = state !is StoreFinal
}

/** Drops the cached states that are not newer than the state emitted first. */
class StateCheckBlock(val kind: Int, completion: Continuation<*>?, val start: StoreState) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?) = state is StoreData && state.version <= start.version
}

/** Lowers the collector count when the data flow completes. */
class StoreCompletionBlock(val store: PreferenceStoreView, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) = store.decrementCollector()
}

fun FlowOperator(block: StoreReadBlock, flow: Flow<StoreState>): Flow<StoreState> = flow.onStart { block.invoke(block.store.scope) }

fun FlowOperator(flow: Flow<Any?>, block: StateCheckBlock, kind: Int): Flow<Any?> = flow.dropWhile { block.invoke(it) }

typealias TransformedFlow = Flow<Any?>

fun TransformedFlow(kind: Int, flow: Flow<StoreState>, block: StoreFilterBlock): TransformedFlow = flow.takeWhile { block.invoke(it) }

/** The value of each state: Data gives its value, ReadException throws (kind 1). */
fun FlowWrapper(kind: Int, flow: Flow<Any?>): Flow<Any?> = flow.map { state ->
    when (state) {
        is StoreReadError -> throw state.readException
        is StoreData -> state.value
        else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
    }
}

fun CompletingFlow(flow: Flow<Any?>, block: StoreCompletionBlock): Flow<Any?> = flow.onCompletion { block.invoke(this, it) }

// Compose foundation: bringIntoView and scrolling.

/** ContentInViewNode's part that bringChildIntoView uses. */
interface ScrollIntoViewNode {
    val scrollNode: ScrollIntoViewNode
    val viewportSize: IntSize
    val requestQueue: BringRequestQueue
    val isAnimating: Boolean

    fun isFullyVisible(bounds: Rect, size: IntSize): Boolean

    fun startAnimation()

    fun localRect(child: LayoutCoordinates, bounds: Rect?): Rect?
}

interface BringRequestQueue {
    val items: MutableVector<Any?>
}

/** The bounds of a child to bring into view, in the node's coordinates. */
class BoundsRequest(val node: ScrollIntoViewNode, val child: LayoutCoordinates, val provider: BoundsProvider) {
    fun bounds(): Rect? = node.localRect(child, provider())
}

internal class BringRequest(val boundsRequest: BoundsRequest, val continuation: CancellableCall)

/** What DefaultScrollableState.scroll uses of the state. */
interface DefaultScrollState {
    val scrollInProgress: Any
    val mutex: Any
    val scrollScope: Any
}

interface MutableStateValue {
    fun setValue(value: Boolean)
}

/** Runs [block] on [receiver] under [mutex] at [priority]. */
class MutateBlock(
    val priority: MutatePriority,
    val mutex: MutatorMutex,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: ScrollScope,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        mutex.mutateWith(receiver, priority, block as suspend ScrollScope.() -> Any?)
}

interface CompletionCallback {
    fun notifyDone()
}

/** An indication node's handling of each interaction. */
interface InteractionHandler {
    fun handle(interaction: Interaction, scope: CoroutineScope)
}

/** The global snapshot: its lock, whether it holds changes, and the apply notification. */
object SnapshotState {
    val lock: Any get() = androidx.compose.runtime.snapshots.lock

    val globalSnapshot: SnapshotState get() = this

    val modified: SnapshotState? get() = if (Snapshot.isApplyObserverNotificationPending) this else null

    fun hasItems() = Snapshot.isApplyObserverNotificationPending

    fun notifyApply() = Snapshot.sendApplyNotifications()
}

/** GlobalSnapshotManager's flag: an apply notification is already queued. */
object ApplyFlags {
    val pending = AtomicBoolean(false)
}

// WorkManager: NetworkRequestConstraintController.track.

fun Constraints.networkRequest(): NetworkRequest? = requiredNetworkRequest

interface NetworkConstraintController {
    val connectivityManager: ConnectivityManager
    val timeoutMs: Long
}

class BooleanFlag {
    var value = false
}

/** Reports each network change of one request to [onChange]. */
class ConstraintNetworkCallback(val onChange: (ConstraintsState) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        onChange(ConstraintsState.ConstraintsMet)
    }

    override fun onLost(network: Network) {
        onChange(ConstraintsState.ConstraintsNotMet(7))
    }
}

/** Registers a request's callback; the action returned unregisters it. */
object NetworkCallbackRegistry {
    val shared get() = this

    fun register(manager: ConnectivityManager, request: NetworkRequest, onChange: (ConstraintsState) -> Unit): DisposeAction {
        val callback = ConstraintNetworkCallback(onChange)
        val registered = BooleanFlag()
        manager.registerNetworkCallback(request, callback)
        registered.value = true
        return DisposeAction(registered, manager, callback, 3)
    }
}

// Lifecycle: whenStateAtLeast.

/** The lifecycle and the state that whenStateAtLeast waits for. */
interface LifecycleSource {
    val lifecycle: Lifecycle
    val minState: Lifecycle.State
}

internal typealias LifecycleGate = LifecycleController

internal fun LifecycleGate(source: LifecycleSource, queue: DispatchQueue, job: Job) =
    LifecycleController(source.lifecycle, source.minState, queue, job)

internal fun PausableDispatcher() = PausingDispatcher()

internal val PausingDispatcher.queue: DispatchQueue get() = dispatchQueue

// concurrent-futures: launchFuture's completer.

interface FutureCompleter {
    var attemptedCancel: Boolean
    var future: CompleterFuture?
    var key: Any?
    var cancelSignal: Any?

    fun set(value: Any?): Boolean

    fun setException(error: Throwable): Boolean
}

interface CompleterFuture {
    val delegate: Future<*>
}
