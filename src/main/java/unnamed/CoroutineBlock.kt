/*
 * Runs 31 unrelated suspend blocks, numbered 0 to 30, through one class, with caseIndex choosing
 * the block. invoke casts the receiver, calls create to build a fresh instance carrying the
 * captured values, and then runs invokeSuspend from label 0. In most cases invokeSuspend follows
 * one pattern: it sets label just before a suspending call and returns COROUTINE_SUSPENDED if that
 * call suspends. On the next call it uses label to jump past that call, after
 * ResultUtils.throwOnFailure rethrows any failure carried in result. firstArg and secondArg hold
 * the receiver and any local that must survive a suspension, while thirdArg is fixed at
 * construction. The blocks cover lifecycle-bound flow collection, note updates and restores,
 * scrolling and bring-into-view requests, preference store reads and writes, network constraint
 * tracking, camera launching and saving a sync URL.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import android.webkit.URLUtil
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.editor.EditorFragment
import org.qosp.notes.ui.main.MainFragment
import org.qosp.notes.ui.media.MediaActivity
import org.qosp.notes.ui.media.MediaHolder
import org.qosp.notes.ui.notebooks.ManageNotebooksFragment
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ClosedSendChannelException
import org.qosp.notes.sync.NextcloudApi
import unnamed.CoroutineBlockParts.AsyncSource
import unnamed.CoroutineBlockParts.Checks
import unnamed.CoroutineBlockParts.ConcurrencyUtils
import unnamed.CoroutineBlockParts.ConstraintResult
import unnamed.CoroutineBlockParts.CoroutineMarker
import unnamed.CoroutineBlockParts.CoroutineUtils
import unnamed.CoroutineBlockParts.FailureResult
import unnamed.CoroutineBlockParts.FlowTerminals
import unnamed.CoroutineBlockParts.FlowUtils
import unnamed.CoroutineBlockParts.LifecycleRepeat
import unnamed.CoroutineBlockParts.NetworkTags
import unnamed.CoroutineBlockParts.ProducerUtils
import unnamed.CoroutineBlockParts.ChannelUtils
import unnamed.CoroutineBlockParts.ResultValues
import unnamed.CoroutineBlockParts.SyncConfig
import unnamed.CoroutineBlockParts.UnitValue
import unnamed.CoroutineBlockParts.ValueHolder
import unnamed.CoroutineBlockParts.WorkLogger
import unnamed.CoroutineBlockParts.await
import unnamed.CoroutineBlockParts.clearSyncData
import unnamed.CoroutineBlockParts.collect
import unnamed.CoroutineBlockParts.emit
import unnamed.CoroutineBlockParts.emitInteraction
import unnamed.CoroutineBlockParts.fetch
import unnamed.CoroutineBlockParts.hasNext
import unnamed.CoroutineBlockParts.prepareCameraOutput
import unnamed.CoroutineBlockParts.putValues
import unnamed.CoroutineBlockParts.restoreNotes
import unnamed.CoroutineBlockParts.updateNotes
import unnamed.CoroutineBlockParts.valueFlow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Rect
import androidx.work.Constraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.ReceiveChannel
import androidx.activity.result.ActivityResultLauncher

// One class shared by many suspend blocks; caseIndex selects the block and label holds its resume point.
class CoroutineBlock : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 means not started, and each case sets 1, 2 or 3 just
     * before a suspending call so that the next invokeSuspend continues after that call. A case
     * that sees a label it never sets calls Checks.fail.
     */
    var label: Int = 0
    /**
     * create handles 0 to 28 and 30 by value and rebuilds any other value as 29.
     */
    val caseIndex: Int
    /**
     * Holds either a captured value or the receiver passed to create. Several cases reuse it to
     * keep a local across a suspension, such as the launcher in cases 13 and 19 or the gate in
     * case 25, and clear it to null once nothing later needs it.
     */
    var firstArg: Any? = null
    /**
     * Like firstArg, it holds a captured value or the receiver, and it is reused across
     * suspensions. Examples are the collector in case 6, the iterator in case 16 and the raw URL
     * in case 24.
     */
    var secondArg: Any? = null
    /**
     * Set once at construction; each case casts it to the object it acts on, such as the store,
     * fragment, controller or completer.
     */
    val thirdArg: Any?

    constructor(flow: Flow<Any?>, completion: Continuation<Any?>?, firstArg: Any?, thirdArg: Any?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.secondArg = flow
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }

    /**
     * Keeps only thirdArg. create later puts the receiver into secondArg for cases 6, 13 and 19,
     * and gives cases 16 and 30 no receiver at all.
     */
    constructor(caseIndex: Int, completion: Continuation<Any?>?, thirdArg: Any?) : super(2, completion) {
        this.caseIndex = caseIndex
        this.thirdArg = thirdArg
    }

    /**
     * Leaves firstArg null so that create can store the receiver there, for cases 2, 5, 7, 8, 14,
     * 17, 22, 25, 27 and 29. Cases 24 and 26, and the case-8 block built inside case 9, use this
     * shape without a receiver.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Used by create for cases 0, 1, 3, 10, 11, 18 and 28; it assigns the fields the same way as
     * the next constructor but takes completion third.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, thirdArg: Any?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Used for cases 4, 9, 15 and 23, which pass their three captured values first and completion
     * last.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Entry point when the block is called as a two-argument function: p1 is the receiver and p2
     * is the caller's continuation. Cases 6, 8 and 22 expect a FlowCollector, a ScrollScope and a
     * ProducerJob respectively, and every other case casts p1 to CoroutineScope. A receiver of the
     * wrong type therefore fails here with a ClassCastException. The new instance starts at once
     * with Unit as its first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (this.caseIndex) {
            6 -> {
                val collector = p1 as FlowCollector<Any?>
                return (create(p2 as Continuation<Any?>?, collector) as CoroutineBlock).invokeSuspend(unit)
            }
            8 -> {
                val scrollScope = p1 as ScrollScope
                return (create(p2 as Continuation<Any?>?, scrollScope) as CoroutineBlock).invokeSuspend(unit)
            }
            22 -> {
                val producer = p1 as ProducerJob
                return (create(p2 as Continuation<Any?>?, producer) as CoroutineBlock).invokeSuspend(unit)
            }
            else -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>?, scope) as CoroutineBlock).invokeSuspend(unit)
            }
        }
    }

    /**
     * Builds a new instance for one run, copying the captured values and attaching completion, so
     * each start gets its own label and stored locals. Where a block has a receiver, value goes
     * into firstArg, or into secondArg for cases 6, 13 and 19. Cases 0, 1, 3, 4, 9 to 12, 15, 16,
     * 18, 20, 21, 23, 24, 26, 28 and 30 ignore value.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val target = this.thirdArg
        when (this.caseIndex) {
            0 -> return CoroutineBlock(firstArg as LifecycleOwner, secondArg as Flow<Any?>, completion, target as FlowConsumer, 0)
            1 -> return CoroutineBlock(firstArg as Array<Note>, secondArg as NoteActionsModel, completion, target as Long?, 1)
            2 -> {
                val block = CoroutineBlock(secondArg as NoteActionsModel, target as Array<Note>, completion, 2)
                block.firstArg = value
                return block
            }
            3 -> return CoroutineBlock(firstArg as LifecycleOwner, secondArg as Flow<Any?>, completion, target as LifecycleOwner, 3)
            4 -> return CoroutineBlock(firstArg as ScrollIntoViewNode, secondArg as LayoutCoordinates, target as BoundsProvider, completion, 4)
            5 -> {
                val block = CoroutineBlock(secondArg as FlowCollector<Any?>, target as ChannelFlowSource, completion, 5)
                block.firstArg = value
                return block
            }
            6 -> {
                val block = CoroutineBlock(6, completion, target as PreferenceStoreView)
                block.secondArg = value
                return block
            }
            7 -> {
                val block = CoroutineBlock(secondArg as PreferenceStoreView, target as Function2<Any?, Any?, Any?>, completion, 7)
                block.firstArg = value
                return block
            }
            8 -> {
                val block = CoroutineBlock(secondArg as DefaultScrollState, target as Function2<Any?, Any?, Any?>, completion, 8)
                block.firstArg = value
                return block
            }
            9 -> return CoroutineBlock(firstArg as DefaultScrollState, secondArg as MutatePriority, target as Function2<Any?, Any?, Any?>, completion, 9)
            10 -> return CoroutineBlock(firstArg as LifecycleOwner, secondArg as TransformedFlow, completion, target as LifecycleOwner, 10)
            11 -> return CoroutineBlock(firstArg as LifecycleOwner, secondArg as Flow<Any?>, completion, target as LifecycleOwner, 11)
            12 -> return CoroutineBlock(secondArg as Flow<Any?>, completion, firstArg as FlowConsumer, target as EditorFragment, 12)
            13 -> {
                val block = CoroutineBlock(13, completion, target as EditorFragment)
                block.secondArg = value
                return block
            }
            14 -> {
                val block = CoroutineBlock(secondArg as ScopedFlow, target as FlowCollector<Any?>, completion, 14)
                block.firstArg = value
                return block
            }
            15 -> return CoroutineBlock(firstArg as MutableInteractionSource, secondArg as Interaction, target as CompletionCallback?, completion, 15)
            16 -> return CoroutineBlock(16, completion, target as QueueChannel)
            17 -> {
                val block = CoroutineBlock(secondArg as Function2<Any?, Any?, Any?>, target as FutureCompleter, completion, 17)
                block.firstArg = value
                return block
            }
            18 -> return CoroutineBlock(firstArg as MainActivity, secondArg as Flow<Any?>, completion, target as MainActivity, 18)
            19 -> {
                val block = CoroutineBlock(19, completion, target as MainFragment)
                block.secondArg = value
                return block
            }
            20 -> return CoroutineBlock(secondArg as Flow<Any?>, completion, firstArg as String, target as ManageNotebooksFragment, 20)
            21 -> return CoroutineBlock(secondArg as Flow<Any?>, completion, firstArg as MediaActivity, target as MediaHolder, 21)
            22 -> {
                val block = CoroutineBlock(secondArg as Constraints, target as NetworkConstraintController, completion, 22)
                block.firstArg = value
                return block
            }
            23 -> return CoroutineBlock(firstArg as NextcloudApi, secondArg as String, target as SyncConfig, completion, 23)
            24 -> return CoroutineBlock(secondArg as String, target as SyncSettingsModel, completion, 24)
            25 -> {
                val block = CoroutineBlock(secondArg as LifecycleSource, target as Function2<Any?, Any?, Any?>, completion, 25)
                block.firstArg = value
                return block
            }
            26 -> return CoroutineBlock(secondArg as ValueHolder, target as AsyncSource, completion, 26)
            27 -> {
                val block = CoroutineBlock(secondArg as ChannelCollectorSource, target as FlowCollector<Any?>, completion, 27)
                block.firstArg = value
                return block
            }
            28 -> return CoroutineBlock(firstArg as LifecycleOwner, secondArg as StateFlow<Any?>, completion, target as LifecycleOwner, 28)
            30 -> return CoroutineBlock(30, completion, target as DeletedViewModel)
            else -> {
                val block = CoroutineBlock(secondArg as MutableInteractionSource, target as InteractionHandler, completion, 29)
                block.firstArg = value
                return block
            }
        }
    }

    /**
     * Runs one step of the selected block. At label 0 each branch first rethrows a failed start
     * and then works up to its first suspending call. At a later label it rethrows any failure
     * carried in result before continuing after that call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (this.caseIndex) {
            // Hands a kind-2 CollectBlock over the flow and the FlowConsumer to
            // LifecycleRepeat.repeatOnLifecycle on the owner at State.STARTED. Cases 3, 10 and 11
            // differ only in the block kind and the objects they pass to it.
            0 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        // Reached only when label holds a value this case never sets, for example
                        // 2 here, where only 0 and 1 are valid.
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val host = firstArg as LifecycleOwner
                    val started = State.STARTED
                    val block = CollectBlock(secondArg as Flow<Any?>, null, thirdArg as FlowConsumer, 2)
                    label = 1
                    if (LifecycleRepeat.repeatOnLifecycle(host, started, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Moves every note to the notebook id in thirdArg, which may be null, and
                    // stamps each copy's modifiedDate in epoch seconds. Each copy calls
                    // Instant.now on its own, so copies made across a second boundary can end up
                    // with different stamps.
                    val notes = firstArg as Array<Note>
                    val list = ArrayList<Note>(notes.size)
                    for (note in notes) {
                        list.add(note.copy(modifiedDate = Instant.now().epochSecond, notebookId = thirdArg as Long?))
                    }
                    val moved = list.toTypedArray()
                    val repository = (secondArg as NoteActionsModel).updater
                    // updateNotes receives a copy of the moved array rather than the array built
                    // above.
                    val notesCopy = moved.copyOf()
                    label = 1
                    if ((repository as SyncServiceBase).updateNotes(notesCopy, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Restores the notes in thirdArg through the model's updater. A failure of the restore
            // call, whether thrown at once or delivered on resume, becomes a user message instead
            // of being rethrown. A failure carried into the first step is still rethrown, because
            // that check sits outside the try.
            2 -> {
                val unit = UnitValue.INSTANCE
                val model = secondArg as NoteActionsModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var failure: Throwable? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val notes = thirdArg as Array<Note>
                    try {
                        val repository = model.updater
                        val notesCopy = notes.copyOf()
                        // firstArg held the receiver scope, which nothing below uses, so it is
                        // cleared before the block suspends.
                        firstArg = null
                        label = 1
                        if ((repository as SyncServiceBase).restoreNotes(notesCopy, this) === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                val outcome: Any = if (failure == null) unit else FailureResult(failure)
                if (outcome is FailureResult) {
                    // Messages are checked against lastMessage, so if two restores fail with the
                    // same text only the first one is emitted. An empty message is never emitted,
                    // and a null message falls back to the fixed text. lastMessage is updated
                    // before tryEmit, and the result of tryEmit is not checked.
                    val messages = model.errorMessages
                    val error = ResultValues.exceptionOrNull(outcome)
                    val message: String = error?.message ?: "Error restoring notes"
                    if (message != messages.lastMessage && message.length > 0) {
                        messages.lastMessage = message
                        val events = messages.events
                        events.tryEmit(Pair(message, 1))
                    }
                }
                return unit
            }
            3 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val host = firstArg as LifecycleOwner
                    val started = State.STARTED
                    val block = CollectBlock(secondArg as Flow<Any?>, null, thirdArg as LifecycleOwner, 8)
                    label = 1
                    if (LifecycleRepeat.repeatOnLifecycle(host, started, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Handles a bring-into-view request. It computes the requested bounds and, if they are
            // non-null and not fully visible in the viewport, queues a BringRequest and suspends
            // on a cancellable continuation. Otherwise it finishes at once with Unit.
            4 -> {
                val unit = UnitValue.INSTANCE
                val node = firstArg as ScrollIntoViewNode
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scrollNode = node.scrollNode
                    val request = BoundsRequest(node, secondArg as LayoutCoordinates, thirdArg as BoundsProvider)
                    // label is set before the visibility check, so a suspension in the cancellable
                    // call below resumes into the step-1 branch.
                    label = 1
                    val bounds = request.bounds() as Rect?
                    val outcome: Any?
                    if (bounds != null && !scrollNode.isFullyVisible(bounds, scrollNode.viewportSize)) {
                        // The continuation wraps this block's intercepted self, so resuming it
                        // drives invokeSuspend again with label 1.
                        val call = CancellableCall(1, intercepted())
                        call.initCancellability()
                        val pending = BringRequest(request, call)
                        val requestQueue = scrollNode.requestQueue
                        val queue = requestQueue.items
                        // The bounds are read a second time here; if they have become null since
                        // the check, the call resumes at once with Unit and nothing is queued.
                        val target = request.bounds() as Rect?
                        if (target == null) {
                            call.resume(unit)
                        } else {
                            // The cancellation handler is registered before the request is queued,
                            // so a cancellation at any later point reaches the CallbackLambda
                            // together with the queue and this pending request.
                            call.invokeOnCancellation(CallbackLambda(4, requestQueue, pending))
                            val range = 0 until queue.size
                            val first = range.first
                            var index = range.last
                            // Walk queued requests from newest to oldest to find where the new one fits.
                            run insert@{
                                if (first <= index) {
                                    while (true) {
                                        val existing = (queue.content[index] as BringRequest).boundsRequest.bounds() as Rect?
                                        if (existing != null) {
                                            // If the new target lies wholly inside a queued
                                            // request's bounds, their intersection equals the
                                            // target and the new request goes right after that
                                            // one. For example, a target of 0,0 to 10,10 inside an
                                            // existing 0,0 to 100,100 intersects to 0,0 to 10,10
                                            // and is inserted at index + 1.
                                            val overlap = target.intersect(existing)
                                            if (overlap == target) {
                                                queue.add(index + 1, pending)
                                                return@insert
                                            }
                                            if (overlap != existing) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var i = queue.size - 1
                                                if (i <= index) {
                                                    while (true) {
                                                        (queue.content[index] as BringRequest).continuation.cancel(cause)
                                                        if (i == index) {
                                                            break
                                                        }
                                                        i++
                                                    }
                                                }
                                            }
                                        }
                                        // A queued request whose bounds are null is skipped
                                        // without comparison, and the walk continues toward index
                                        // 0.
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when no queued request contains the target, including an
                                // empty queue, where range.last is -1 and the loop body never
                                // runs. The new request is then placed at the front.
                                queue.add(0, pending)
                            }
                            // Animation is started only when none is running; otherwise the new
                            // request just joins the queue.
                            if (!scrollNode.isAnimating) {
                                scrollNode.startAnimation()
                            }
                        }
                        // getResult returns the marker while the call is pending. Any other value
                        // means the call has already completed, and the block then uses Unit
                        // rather than that value.
                        var callResult = call.getResult()
                        if (callResult !== suspended) {
                            callResult = unit
                        }
                        outcome = callResult
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs the source's producer block in a new coroutine that feeds a fresh channel, and
            // forwards that channel's elements to the collector.
            5 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val collector = secondArg as FlowCollector<Any?>
                    val source = thirdArg as ChannelFlowSource
                    val context = source.context
                    val capacity = source.capacity
                    // A capacity of -3 is passed on as -2, and any other capacity, for example 64,
                    // goes to createChannel unchanged.
                    val adjustedCapacity = if (capacity == -3) -2 else capacity
                    val overflow = source.overflow
                    val start = CoroutineStart.ATOMIC
                    val producerBlock = CollectBlock(12, null, source)
                    val channel = ConcurrencyUtils.createChannel(adjustedCapacity, 4, overflow)
                    // The producer's context is built from the collecting scope combined with the
                    // source's own context.
                    val producerContext = scope.newCoroutineContext(context)
                    val producer = ProducerJob(producerContext, channel)
                    // CoroutineStart.ATOMIC makes the producer block begin running even if
                    // cancellation arrives before it is dispatched.
                    producer.start(start, producer, producerBlock)
                    label = 1
                    val emitted = ChannelUtils.emitAllFrom(collector, producer, true, this)
                    // Any result other than the marker is replaced by Unit, so the block finishes
                    // with Unit.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Emits the store's current data, then its later updates, to the collector. Step 0
            // reads the state on the store scope's context, and step 1 resumes with that state.
            // Step 2 resumes after the first emit, and step 3 resumes after emitAll.
            6 -> {
                val unit = UnitValue.INSTANCE
                val store = thirdArg as PreferenceStoreView
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                val collector: FlowCollector<Any?>
                val state: StoreState
                if (step == 2) {
                    state = firstArg as StoreData
                    collector = secondArg as FlowCollector<Any?>
                    ResultUtils.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 3) {
                                ResultUtils.throwOnFailure(result)
                                return unit
                            }
                            Checks.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        collector = secondArg as FlowCollector<Any?>
                        ResultUtils.throwOnFailure(result)
                        loaded = result
                    } else {
                        ResultUtils.throwOnFailure(result)
                        collector = secondArg as FlowCollector<Any?>
                        secondArg = collector
                        label = 1
                        loaded = CoroutineUtils.withContext(store.scope.coroutineContext, StoreReadBlock(store, null, 2), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    // Only StoreData is emitted before the updates. StoreUninitialized ends in
                    // Checks.fail, StoreReadError rethrows its stored error, and StoreFinal ends
                    // the flow with nothing emitted.
                    state = loaded as StoreState
                    if (state is StoreData) {
                        val value = state.value
                        secondArg = collector
                        firstArg = state
                        label = 2
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is StoreUninitialized) {
                            Checks.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is StoreReadError) {
                            throw state.error
                        }
                        if (state is StoreFinal) {
                            return unit
                        }
                    }
                }
                // A state that matches none of the checks above also reaches this point, without
                // an emit. The state read above is handed to StateCheckBlock inside the update
                // chain.
                val stateFlow = store.stateHolder.flow
                val readBlock = StoreReadBlock(store, null, 0)
                val readFlow = FlowOperator(readBlock, stateFlow)
                val filter = StoreFilterBlock(2, null, 0)
                val transformed = TransformedFlow(5, readFlow, filter)
                val stateCheck = StateCheckBlock(3, null, state)
                val checked = FlowOperator(transformed, stateCheck, 1)
                val wrapped = FlowWrapper(1, checked)
                val completionBlock = StoreCompletionBlock(store, null)
                val updates = CompletingFlow(wrapped, completionBlock)
                // The stored locals are cleared before the last suspension because nothing after
                // emitAll reads them.
                secondArg = null
                firstArg = null
                label = 3
                if (FlowUtils.emitAll(collector, updates, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Submits an update to the store's write actor and suspends until the actor completes
            // the ack deferred, then returns the value the ack holds.
            7 -> {
                val store = secondArg as PreferenceStoreView
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var outcome: Any? = null
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val ack = CompletableDeferred<Any?>()
                    val current = store.stateHolder.current()
                    // The message carries the transform, the ack, the state seen at send time and
                    // the caller's coroutine context.
                    val message = UpdateMessage(thirdArg as Function2<Any?, Any?, Any?>, ack, current, scope.coroutineContext)
                    val actor = store.writeActor
                    val sent = (actor.channel as QueueChannel).trySend(message)
                    // A closed channel rethrows its close cause, or ClosedSendChannelException when it
                    // was closed without one.
                    if (sent is ChannelClosed) {
                        val cause = sent.cause
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    // A send that neither closed nor failed counts as queued. The pending counter
                    // goes up once per queued message, and only the sender that moves it from 0
                    // launches the consumer on the actor's scope. For example, with 2 messages
                    // pending, the next sender reads 2 and launches nothing.
                    if (sent !is ChannelFailed) {
                        if (((actor.pendingCounter as CounterHolder).count as AtomicInteger).getAndIncrement() == 0) {
                            CoroutineUtils.launch(actor.scope as CoroutineScope, null, null, SuspendBlock(24, null, actor), 3)
                        }
                        label = 1
                        // await returns the marker while the ack is incomplete; otherwise its
                        // value is returned at once.
                        outcome = ack.await(this)
                        if (outcome === suspended) {
                            outcome = suspended
                        }
                    } else {
                        // A send that failed without the channel being closed ends in Checks.fail.
                        Checks.fail("Check failed.")
                    }
                }
                return outcome
            }
            // Runs the scroll lambda with the scroll scope while scrollInProgress is true. The
            // flag is reset to false on every way out: a normal end, a throw before suspending, or
            // a failure delivered on resume. After resetting, the failure is rethrown.
            8 -> {
                val scrollInProgress = (secondArg as DefaultScrollState).scrollInProgress as MutableStateValue
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (t: Throwable) {
                        scrollInProgress.setValue(false)
                        throw t
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scrollScope = firstArg as ScrollScope
                    scrollInProgress.setValue(true)
                    try {
                        val block = thirdArg as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(scrollScope, this) === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        scrollInProgress.setValue(false)
                        throw t
                    }
                }
                scrollInProgress.setValue(false)
                return UnitValue.INSTANCE
            }
            // Wraps the scroll lambda in a case-8 block so that setting and clearing
            // scrollInProgress go with it. That block is then passed, with the priority, the
            // MutatorMutex and the scroll scope, to MutateBlock, which runs through
            // ConcurrencyUtils.runScoped.
            9 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val state = firstArg as DefaultScrollState
                    val mutex = state.mutex as MutatorMutex
                    val receiver = state.scrollScope as ScrollScope
                    val priority = secondArg as MutatePriority
                    val block = CoroutineBlock(state, thirdArg as Function2<Any?, Any?, Any?>, null, 8)
                    label = 1
                    if (ConcurrencyUtils.runScoped(MutateBlock(priority, mutex, block, receiver, null), this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            10 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val host = firstArg as LifecycleOwner
                    val started = State.STARTED
                    // Same shape as case 0, but with a kind-22 CollectBlock that receives a
                    // TransformedFlow and the owner from thirdArg.
                    val block = CollectBlock(secondArg as TransformedFlow, null, thirdArg as LifecycleOwner, 22)
                    label = 1
                    if (LifecycleRepeat.repeatOnLifecycle(host, started, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            11 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val host = firstArg as LifecycleOwner
                    val started = State.STARTED
                    // Uses a kind-23 CollectBlock with a plain flow. The owner passed to the block
                    // comes from thirdArg and need not be the one whose lifecycle drives the
                    // repeat.
                    val block = CollectBlock(secondArg as Flow<Any?>, null, thirdArg as LifecycleOwner, 23)
                    label = 1
                    if (LifecycleRepeat.repeatOnLifecycle(host, started, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            12 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flow = secondArg as Flow<Any?>
                    // Collects the flow with a kind-4 CollectorLambda holding the FlowConsumer and
                    // the editor fragment; the block ends only when collect returns.
                    val collector = CollectorLambda(4, firstArg as FlowConsumer, thirdArg as EditorFragment)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Prepares a camera output through the activity's model and launches the camera with
            // it. A failure in preparing or launching is logged under the fragment's tag and
            // swallowed, so the block returns Unit. Only a failure carried into the first step is
            // rethrown.
            13 -> {
                val unit = UnitValue.INSTANCE
                val fragment = thirdArg as CameraScreen
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var launcher: ActivityResultLauncher<Any?>? = null
                var input: Any? = null
                var failure: Throwable? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    launcher = firstArg as ActivityResultLauncher<Any?>
                    try {
                        ResultUtils.throwOnFailure(result)
                        input = result
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        launcher = fragment.cameraLauncher
                        val model = fragment.activityModel()
                        secondArg = null
                        // The launcher is kept in firstArg so that step 1 can launch it after
                        // prepareCameraOutput resumes. secondArg, the unused receiver, is dropped.
                        firstArg = launcher
                        label = 1
                        input = model.prepareCameraOutput(this)
                        if (input === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure == null) {
                    try {
                        // If reading the launcher had thrown, failure would already be set and
                        // this launch would be skipped, so here launcher is non-null.
                        launcher!!.launch(input)
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                val outcome: Any = if (failure == null) unit else FailureResult(failure)
                val error = ResultValues.exceptionOrNull(outcome)
                if (error != null) {
                    Log.e(fragment.logTag, "Cannot launch camera app", error)
                }
                return unit
            }
            // Collects the scoped flow into the collector within the receiver scope and finishes
            // when collectIn returns.
            14 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val flow = secondArg as ScopedFlow
                    val collector = thirdArg as FlowCollector<Any?>
                    label = 1
                    if (flow.collectIn(scope, collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Emits the interaction into the source and then notifies the optional callback. If
            // emitting throws, the callback is not notified.
            15 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = firstArg as MutableInteractionSource
                    val interaction = secondArg as Interaction
                    label = 1
                    if (source.emitInteraction(interaction, this) === suspended) {
                        return suspended
                    }
                }
                val callback = thirdArg as CompletionCallback?
                if (callback != null) {
                    callback.notifyDone()
                }
                return UnitValue.INSTANCE
            }
            // Drains the channel. For each Unit element, it clears ApplyFlags.pending and calls
            // SnapshotState.notifyApply if the global snapshot has modified items. The channel and
            // iterator are kept in firstArg and secondArg so the loop can resume after each
            // hasNext suspension.
            16 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                val channel: ReceiveChannel<Any?>
                lateinit var iterator: ChannelIteratorImpl
                var hasMore: Any? = null
                var failure: Throwable? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = secondArg as ChannelIteratorImpl
                    channel = firstArg as ReceiveChannel<Any?>
                    try {
                        ResultUtils.throwOnFailure(result)
                        hasMore = result
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = thirdArg as QueueChannel
                    channel = source
                    try {
                        iterator = ChannelIteratorImpl(source)
                        firstArg = channel
                        secondArg = iterator
                        label = 1
                        hasMore = iterator.hasNext(this)
                        if (hasMore === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure == null) {
                    try {
                        while (hasMore as Boolean) {
                            iterator.next() as Unit
                            ApplyFlags.pending.set(false)
                            // The modified set is read while holding SnapshotState.lock; a null
                            // set and an empty set both count as no changes.
                            val hasChanges = synchronized(SnapshotState.lock) {
                                val modified = SnapshotState.globalSnapshot.modified
                                modified != null && modified.hasItems()
                            }
                            if (hasChanges) {
                                SnapshotState.notifyApply()
                            }
                            firstArg = channel
                            secondArg = iterator
                            label = 1
                            hasMore = iterator.hasNext(this)
                            if (hasMore === suspended) {
                                return suspended
                            }
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // The channel is cancelled on every exit. A normal end cancels it with no cause,
                // and a CancellationException becomes the cause itself. Any other error is wrapped
                // in a CancellationException that keeps the error as its cause, and then the
                // original error is rethrown.
                val error = failure
                if (error == null) {
                    channel.cancel(null)
                    return UnitValue.INSTANCE
                }
                val cause: CancellationException
                if (error is CancellationException) {
                    cause = error
                } else {
                    cause = CancellationException("Channel was consumed, consumer had failed")
                    cause.initCause(error)
                }
                channel.cancel(cause)
                throw error
            }
            // Runs the block and reports the outcome to the completer. A value goes through set. A
            // CancellationException marks attemptedCancel and cancels the future's delegate. Any
            // other error goes through setException. Failures delivered on resume are caught the
            // same way, so the block ends with Unit.
            17 -> {
                val completer = thirdArg as FutureCompleter
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var scope: CoroutineScope? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    scope = firstArg as CoroutineScope
                }
                try {
                    val value: Any?
                    if (step != 0) {
                        ResultUtils.throwOnFailure(result)
                        value = result
                    } else {
                        val block = secondArg as Function2<Any?, Any?, Any?>
                        label = 1
                        value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    completer.set(value)
                } catch (e: CancellationException) {
                    // Only if the delegate's cancel returns true does the completer drop its key,
                    // future and cancelSignal. A null future or a false result leaves them in
                    // place.
                    completer.attemptedCancel = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.key = null
                        completer.future = null
                        completer.cancelSignal = null
                    }
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return UnitValue.INSTANCE
            }
            // A SuspendBlock over the flow and the activity runs under
            // LifecycleRepeat.repeatOnLifecycle, with the activity itself as the lifecycle owner
            // at State.STARTED.
            18 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val activity = firstArg as MainActivity
                    val started = State.STARTED
                    val block = SuspendBlock(secondArg as Flow<Any?>, null, thirdArg as MainActivity)
                    label = 1
                    if (LifecycleRepeat.repeatOnLifecycle(activity, started, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Same camera launch as case 13, and both cast thirdArg to CameraScreen, although
            // create builds this case from a MainFragment.
            19 -> {
                val unit = UnitValue.INSTANCE
                val fragment = thirdArg as CameraScreen
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var launcher: ActivityResultLauncher<Any?>? = null
                var input: Any? = null
                var failure: Throwable? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    launcher = firstArg as ActivityResultLauncher<Any?>
                    try {
                        ResultUtils.throwOnFailure(result)
                        input = result
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        launcher = fragment.cameraLauncher
                        val model = fragment.activityModel()
                        secondArg = null
                        firstArg = launcher
                        label = 1
                        input = model.prepareCameraOutput(this)
                        if (input === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure == null) {
                    try {
                        launcher!!.launch(input)
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                val outcome: Any = if (failure == null) unit else FailureResult(failure)
                val error = ResultValues.exceptionOrNull(outcome)
                if (error != null) {
                    Log.e(fragment.logTag, "Cannot launch camera app", error)
                }
                return unit
            }
            20 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flow = secondArg as Flow<Any?>
                    // The string from firstArg is captured in a kind-9 CollectorLambda, so every
                    // emitted item is handled together with it and the notebooks fragment.
                    val collector = CollectorLambda(9, firstArg as String, thirdArg as ManageNotebooksFragment)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            21 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flow = secondArg as Flow<Any?>
                    // A kind-10 CollectorLambda holds the media activity and the media holder; the
                    // block ends when the flow completes.
                    val collector = CollectorLambda(10, firstArg as MediaActivity, thirdArg as MediaHolder)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Produces constraint results for a network request. With no request, the producer's
            // channel is closed at once and the block ends. Otherwise it launches a job, registers
            // a network callback and suspends in awaitClose. The disposer is handed to a
            // CloseAction for when the channel closes.
            22 -> {
                val unit = UnitValue.INSTANCE
                val controller = thirdArg as NetworkConstraintController
                val connectivityManager: ConnectivityManager = controller.connectivityManager
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val producer = firstArg as ProducerJob
                    val request: NetworkRequest? = (secondArg as Constraints).networkRequest()
                    if (request == null) {
                        producer.channel.close(null, false)
                    } else {
                        // The launched SuspendBlock receives the controller and the producer, and
                        // its job is passed to the change callback together with the producer.
                        val job = CoroutineUtils.launch(producer, null, null, SuspendBlock(controller, producer, null, 7), 3)
                        val onChange = CallbackLambda(10, job, producer)
                        val disposer: DisposeAction
                        // From API level 30 the shared NetworkCallbackRegistry registers the
                        // request. Lower levels register a ConstraintNetworkCallback directly on
                        // the ConnectivityManager.
                        if (Build.VERSION.SDK_INT >= 30) {
                            disposer = NetworkCallbackRegistry.shared.register(connectivityManager, request, onChange)
                        } else {
                            val callback = ConstraintNetworkCallback(onChange)
                            val registered = BooleanFlag()
                            try {
                                WorkLogger.get().log(NetworkTags.TAG, "NetworkRequestConstraintController register callback")
                                connectivityManager.registerNetworkCallback(request, callback)
                                registered.value = true
                            } catch (e: RuntimeException) {
                                // Only an exception whose class name ends in
                                // TooManyRequestsException is tolerated: it is logged, and the
                                // change callback receives ConstraintResult(7) in place of a live
                                // registration. Any other RuntimeException propagates.
                                if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                                    throw e
                                }
                                WorkLogger.get().logFailure(NetworkTags.TAG,
                                        "NetworkRequestConstraintController couldn't register callback", e)
                                onChange.invoke(ConstraintResult(7))
                            }
                            // registered stays false when registration failed, and the
                            // DisposeAction receives it together with the manager and the
                            // callback.
                            disposer = DisposeAction(registered, connectivityManager, callback, 3)
                        }
                        val closeAction = CloseAction(13, disposer)
                        label = 1
                        if (ProducerUtils.awaitClose(producer, closeAction, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            // Fetches the path from the remote address in the sync config. It returns the
            // response, or the marker while the fetch is suspended, and on resume it returns the
            // delivered result as is.
            23 -> {
                var outcome: Any? = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val service = firstArg as NextcloudApi
                    val path = secondArg as String
                    val address = (thirdArg as SyncConfig).remoteAddress
                    label = 1
                    val response = service.fetch(path, address, this)
                    if (response !== outcome) {
                        outcome = response
                    }
                }
                return outcome
            }
            // Saves a new instance URL. Input that is not HTTPS is ignored, and a trailing slash
            // is added if missing. If the URL then differs from the stored NEXTCLOUD_INSTANCE_URL
            // value, sync data for that provider is cleared before the URL is written. For
            // example, an input ending in /cloud is stored ending in /cloud/. If the stored value
            // already equals that string, the clear step is skipped and only the write runs.
            24 -> {
                val unit = UnitValue.INSTANCE
                val model = thirdArg as SyncSettingsModel
                val settings = model.settings
                var url = secondArg as String
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step == 2) {
                    url = firstArg as String
                    ResultUtils.throwOnFailure(result)
                } else {
                    val stored: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 3) {
                                ResultUtils.throwOnFailure(result)
                                return unit
                            }
                            Checks.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // url is read back from firstArg because the slash-appended value was
                        // stored there before suspending; secondArg still holds the raw input.
                        url = firstArg as String
                        ResultUtils.throwOnFailure(result)
                        stored = result
                    } else {
                        ResultUtils.throwOnFailure(result)
                        if (!URLUtil.isHttpsUrl(url)) {
                            return unit
                        }
                        if (!url.endsWith("/")) {
                            url = url + "/"
                        }
                        val urlFlow = settings.valueFlow("NEXTCLOUD_INSTANCE_URL")
                        firstArg = url
                        label = 1
                        stored = FlowTerminals.first(urlFlow, this)
                        if (stored === suspended) {
                            return suspended
                        }
                    }
                    // A stored null counts as different, so the first save also clears sync data.
                    if (url != stored as String?) {
                        val repository = model.noteRepository
                        val service = CloudProvider.NEXTCLOUD
                        firstArg = url
                        label = 2
                        if ((repository as SyncServiceBase).clearSyncData(service, this) === suspended) {
                            return suspended
                        }
                    }
                }
                val entries = arrayOf(Pair("NEXTCLOUD_INSTANCE_URL", url))
                firstArg = null
                label = 3
                if (settings.putValues(entries, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Runs the block on a PausableDispatcher whose queue is controlled by a LifecycleGate
            // built from the lifecycle source and the parent job. The gate is finished on a normal
            // return and on every failure, including one delivered on resume, and the block's
            // value is returned.
            25 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                val gate: LifecycleGate
                var value: Any? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    gate = firstArg as LifecycleGate
                    try {
                        ResultUtils.throwOnFailure(result)
                        value = result
                    } catch (t: Throwable) {
                        gate.finish()
                        throw t
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The receiver scope must carry a Job; without one, the block ends in
                    // Checks.fail before any gate or dispatcher work starts.
                    val job = (firstArg as CoroutineScope).coroutineContext[Job]
                    if (job == null) {
                        Checks.fail("when[State] methods should have a parent job")
                        return null
                    }
                    val dispatcher = PausableDispatcher()
                    gate = LifecycleGate(secondArg as LifecycleSource, dispatcher.queue, job)
                    try {
                        val block = thirdArg as Function2<Any?, Any?, Any?>
                        firstArg = gate
                        label = 1
                        value = CoroutineUtils.withContext(dispatcher, block, this)
                    } catch (t: Throwable) {
                        gate.finish()
                        throw t
                    }
                    if (value === suspended) {
                        return suspended
                    }
                }
                gate.finish()
                return value
            }
            // Loads a value from the async source and stores it in the holder. The holder is kept
            // in firstArg so it is still available after the load suspends.
            26 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                val loaded: Any?
                val holder: ValueHolder
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = firstArg as ValueHolder
                    ResultUtils.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    holder = secondArg as ValueHolder
                    val source = thirdArg as AsyncSource
                    firstArg = holder
                    label = 1
                    loaded = source.load(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                holder.value = loaded
                return UnitValue.INSTANCE
            }
            // Hands collection to collectInto and returns the marker without inspecting what that
            // call returned. The block completes, with Unit, only when it is resumed at label 1.
            27 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var outcome: Any? = null
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(result)
                        outcome = UnitValue.INSTANCE
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val source = secondArg as ChannelCollectorSource
                    val target = thirdArg as FlowCollector<Any?>
                    label = 1
                    source.collectInto(scope, target, this)
                    outcome = suspended
                }
                return outcome
            }
            28 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val host = firstArg as LifecycleOwner
                    val started = State.STARTED
                    // A kind-13 SuspendBlock over the StateFlow and the owner runs under
                    // LifecycleRepeat.repeatOnLifecycle at State.STARTED.
                    val block = SuspendBlock(secondArg as StateFlow<Any?>, null, thirdArg as LifecycleOwner, 13)
                    label = 1
                    if (LifecycleRepeat.repeatOnLifecycle(host, started, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            30 -> {
                // The bin's "empty" dialog (DialogClickListener case 0): deletes every binned note.
                if (label == 0) {
                    ResultUtils.throwOnFailure(result)
                    label = 1
                    // emptyBin runs through suspendCall with this block as its continuation. If it
                    // suspends, the next call arrives with label 1 and only rethrows a failure.
                    if (suspendCall(this) { (thirdArg as DeletedViewModel).emptyBin() } === CoroutineMarker.COROUTINE_SUSPENDED) {
                        return CoroutineMarker.COROUTINE_SUSPENDED
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val step = label
                var outcome: Any? = null
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(result)
                        outcome = UnitValue.INSTANCE
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // Collects the source's interactions with a kind-11 CollectorLambda holding
                    // the handler and the scope. As in case 27, it returns the marker whatever
                    // collect returned, and it completes with Unit only on a resume at label 1.
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val interactions = (secondArg as MutableInteractionSource).interactions
                    val collector = CollectorLambda(11, thirdArg as InteractionHandler, scope)
                    label = 1
                    interactions.collect(collector, this)
                    outcome = suspended
                }
                return outcome
            }
        }
    }
}
