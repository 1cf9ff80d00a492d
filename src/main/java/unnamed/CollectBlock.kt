package unnamed

import android.net.ConnectivityManager
import androidx.compose.foundation.interaction.Interaction
import androidx.work.impl.constraints.ConstraintsState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.ui.media.MediaActivity
import org.qosp.notes.ui.media.MediaHolder
import org.qosp.notes.ui.notebooks.ManageNotebooksFragment
import unnamed.CoroutineBlockParts.NetworkTags
import unnamed.CoroutineBlockParts.WorkLogger
import kotlinx.coroutines.flow.Flow

/*
 * The smaller lambdas that CoroutineBlock's cases build, each told apart by its kind.
 */

/**
 * The body that a lifecycle collector repeats while started: collects [flow] into [consumer]
 * (kinds 2, 8, 22, 23), or, built with kind 12, runs a ChannelFlow's producer into its channel.
 */
class CollectBlock private constructor(val flow: Flow<Any?>?, val target: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(flow: Flow<Any?>, completion: Continuation<*>?, consumer: Any?, kind: Int) : this(flow, consumer, kind)

    constructor(kind: Int, completion: Continuation<*>?, source: ChannelFlowSource) : this(null, source, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 12) {
            (target as ChannelFlowSource).collectTo(scope as ProducerJob)
        } else {
            flow!!.collect { (target as FlowConsumer).accept(it) }
        }
    }
}

/**
 * A lifecycle collector's body that collects into a screen (kind 13, and MainActivity's), a
 * DataStore actor's consumer loop (kind 24) or WorkManager's network-request timeout (kind 7).
 */
class SuspendBlock private constructor(val kind: Int, val first: Any?, val second: Any?) : suspend (CoroutineScope) -> Unit {
    constructor(flow: Flow<Any?>, completion: Continuation<*>?, consumer: Any?) : this(13, flow, consumer)

    constructor(flow: Flow<Any?>, completion: Continuation<*>?, consumer: Any?, kind: Int) : this(kind, flow, consumer)

    constructor(kind: Int, completion: Continuation<*>?, actor: StoreWriteActor) : this(kind, actor, null)

    constructor(controller: NetworkConstraintController, producer: ProducerJob, completion: Continuation<*>?, kind: Int) :
        this(kind, controller, producer)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            24 -> {
                // Handles the queued messages one by one until none is left.
                val actor = first as StoreWriteActor
                val counter = (actor.pendingCounter as CounterHolder).count
                do {
                    actor.consume((actor.channel as QueueChannel).receive())
                } while (counter.decrementAndGet() != 0)
            }
            7 -> {
                // No network callback within the timeout: the constraint is reported as not met.
                val controller = first as NetworkConstraintController
                delay(controller.timeoutMs)
                WorkLogger.get().log(NetworkTags.TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after ${controller.timeoutMs} ms")
                (second as ProducerJob).trySend(ConstraintsState.ConstraintsNotMet(7))
            }
            else -> (first as Flow<Any?>).collect { (second as FlowConsumer).accept(it) }
        }
    }
}

/**
 * A flow collector: the editor's (kind 4), the notebooks list's (9), the media screen's (10) and
 * an indication's handling of interactions (11).
 */
class CollectorLambda(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> (first as FlowConsumer).accept(value)
            9 -> (second as ManageNotebooksFragment).showNotebooks(value as List<Notebook>, first as String)
            10 -> (first as MediaActivity).showMedia(second as MediaHolder, value as List<Attachment>)
            else -> (first as InteractionHandler).handle(value as Interaction, second as CoroutineScope)
        }
    }
}

/**
 * A callback with one argument: drops a cancelled bringIntoView request from its queue (kind 4),
 * or passes a network constraint state on after stopping the timeout (kind 10).
 */
class CallbackLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 4) {
            (first as BringRequestQueue).items.remove(second)
        } else {
            (first as Job).cancel(null)
            (second as ProducerJob).trySend(value)
        }
    }
}

/** What a producer does when closed (kind 13): runs its dispose action. */
class CloseAction(val kind: Int, val dispose: () -> Unit) : () -> Unit {
    override fun invoke() = dispose()
}

/** Unregisters a network callback that was registered (kind 3). */
class DisposeAction(
    val registered: BooleanFlag,
    val manager: ConnectivityManager,
    val callback: ConnectivityManager.NetworkCallback,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (registered.value) {
            WorkLogger.get().log(NetworkTags.TAG, "NetworkRequestConstraintController unregister callback")
            manager.unregisterNetworkCallback(callback)
        }
    }
}
