/*
 * A suspend-lambda state machine whose `kind` picks one of three bodies, each resuming from the
 * `label` it saved before suspending. Kind 0 searches the node's ancestors for an enabled scroll
 * container and the hosting View's parents for a delayed-press request, may wait
 * `TAP_INDICATION_DELAY`, then hands a `PressEvent` built from `noteId` to a
 * `MutableInteractionSource` and records it on the `FocusableKeyNode`. Kind 1 waits, checks the
 * active sync backend, then drains the operations queued under `noteId`, sending each as an
 * insert, update or delete through the processor, and finally drops `noteId` from the running set.
 * Kind 2 animates a float with a spring from zero to a target derived from `noteId`. `invoke`
 * always builds a fresh instance through `create` before running `invokeSuspend`, so each call
 * gets its own label and saved values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ACCIDENTAL_OVERRIDE")

package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import org.qosp.notes.data.model.Note
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import kotlin.jvm.internal.Ref.FloatRef
import unnamed.RemoteOperationLambdaParts.AnimationRunner
import unnamed.RemoteOperationLambdaParts.AnimationSpecs
import unnamed.RemoteOperationLambdaParts.AnimationStateHolder
import unnamed.RemoteOperationLambdaParts.CallbackAdapter
import unnamed.RemoteOperationLambdaParts.Converters
import unnamed.RemoteOperationLambdaParts.toScrollValue
import unnamed.RemoteOperationLambdaParts.ClickableDefaults
import unnamed.RemoteOperationLambdaParts.NodeUtils
import unnamed.RemoteOperationLambdaParts.NodeVector
import unnamed.RemoteOperationLambdaParts.OwnerAccess
import unnamed.RemoteOperationLambdaParts.PressEvent
import unnamed.RemoteOperationLambdaParts.TRAVERSE_KEY
import unnamed.RemoteOperationLambdaParts.parentNode
import unnamed.RemoteOperationLambdaParts.run
import unnamed.RemoteOperationLambdaParts.traverseKey
import kotlinx.coroutines.CoroutineScope
import unnamed.RemoteOperationLambdaParts.Checks
import unnamed.RemoteOperationLambdaParts.CoroutineMarkers
import unnamed.RemoteOperationLambdaParts.CoroutineUtils
import unnamed.RemoteOperationLambdaParts.StringUtils
import unnamed.RemoteOperationLambdaParts.UnitValue
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

class RemoteOperationSuspendLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: kind 0 uses 0 to 2, kind 1 uses 0 to 5, kind 2 uses 0 and 1; any other value
     * on resume ends in `Checks.illegalState`.
     */
    var label: Int = 0
    /**
     * Value saved across a suspension: the `PressEvent` for kind 0, the last note-content ending
     * for kind 1 (reused in the final Completed log), and the scroll scope for kind 2, put there
     * by `create`.
     */
    var result: Any? = null
    /**
     * Selects the body in `invoke`, `create` and `invokeSuspend`: 0 and 1 have their own branches,
     * and any other value runs the scroll animation.
     */
    val kind: Int
    /**
     * Holds the `FocusableKeyNode` for kind 0 and the `ScrollingLogic` for kind 2; for kind 1 it
     * holds the `Ref.ObjectRef` with the current operation once an insert, update or delete has
     * started.
     */
    var arg: Any? = null
    /**
     * Key into the pending and running operation maps for kind 1; kind 0 passes it to
     * `PressEvent`, and kind 2 passes it to `toScrollValue` to get the animation target.
     */
    val noteId: Long
    /**
     * The `MutableInteractionSource` for kind 0, the `RemoteOperationProcessor` for kind 1, or the
     * `FloatRef` handed to the scroll callback for kind 2.
     */
    val payload: Any?

    constructor(arg: Any?, noteId: Long, payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg = arg
        this.noteId = noteId
        this.payload = payload
    }

    /**
     * Kind 1 leaves arg null, and invokeSuspend later uses it to keep the Ref.ObjectRef<Any?> across
     * suspensions.
     */
    constructor(processor: RemoteOperationProcessor, noteId: Long, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1
        // The processor supplies the pending and running maps, the sync service and the error
        // reporter that invokeSuspend reads.
        this.payload = processor
        this.noteId = noteId
    }

    /**
     * Casts the first argument to the scope type the kind expects (a `NestedScrollScope` for kind
     * 2, a `CoroutineScope` otherwise), builds a fresh instance and starts it at label 0 with Unit
     * as the resume value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>?, scope) as RemoteOperationSuspendLambda).invokeSuspend(unit)
            }
            1 -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>?, scope) as RemoteOperationSuspendLambda).invokeSuspend(unit)
            }
            else -> {
                val scope = p1 as NestedScrollScope
                return (create(p2 as Continuation<Any?>?, scope) as RemoteOperationSuspendLambda).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies the captured values into a new instance at label 0; only kind 2 keeps `value`,
     * storing the scope in `result` for invokeSuspend to read back, while kinds 0 and 1 ignore it.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val payload = this.payload
        when (kind) {
            0 -> {
                val keyNode = this.arg as FocusableKeyNode
                val source = payload as MutableInteractionSource
                return RemoteOperationSuspendLambda(keyNode, noteId, source, completion, 0)
            }
            1 -> return RemoteOperationSuspendLambda(payload as RemoteOperationProcessor, noteId, completion)
            else -> {
                val state = this.arg as ScrollingLogic
                val holder = payload as FloatRef
                val lambda = RemoteOperationSuspendLambda(state, noteId, holder, completion, 2)
                lambda.result = value
                return lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val keyNode = this.arg as FocusableKeyNode
                val currentLabel = label
                if (currentLabel == 0) {
                    // On first entry the walk decides whether to wait before pressing; a detached
                    // node fails at once with `Checks.illegalState`.
                    CoroutineUtils.throwOnFailure(result)
                    if (!keyNode.node.isAttached) {
                        Checks.illegalState("visitAncestors called on an unattached node")
                    }
                    // Starts at the node's parent in the same layout node, so the node itself is
                    // never examined.
                    var current: Node? = keyNode.node.parent
                    var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(keyNode)
                    // Walks the ancestors until an enabled scroll container is found
                    var insideScrollContainer = false
                    visit@ while (layoutNode != null) {
                        // A layout node's chain is scanned only if some node in it carries the
                        // 0x40000 bit in its aggregate kinds; otherwise the walk jumps straight to
                        // the parent layout node.
                        if ((layoutNode.nodes.tail.aggregateChildKindSet and 0x40000) != 0) {
                            while (current != null) {
                                if ((current.kindSet and 0x40000) != 0) {
                                    var candidate: Node? = current
                                    var stack: MutableVector<Modifier.Node>? = null
                                    // Depth-first scan of `current` and its delegates: `candidate`
                                    // is the node being checked and `stack` keeps the matching
                                    // delegates still to visit.
                                    while (candidate != null) {
                                        if (candidate is TraversableNode) {
                                            val continueTraversal: Boolean
                                            // Traversable nodes with another traverse key are
                                            // passed over; a scroll container sets the flag only
                                            // when enabled, and the first enabled one ends the
                                            // whole walk, while a disabled one lets it keep
                                            // climbing.
                                            if (ScrollableContainerNode.TRAVERSE_KEY !== candidate.traverseKey()) {
                                                continueTraversal = true
                                            } else {
                                                insideScrollContainer = insideScrollContainer || (candidate as ScrollableContainerNode).enabled
                                                continueTraversal = !insideScrollContainer
                                            }
                                            if (!continueTraversal) {
                                                break@visit
                                            }
                                        } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                            var delegate: Node? = candidate.delegate
                                            // Counts delegates that carry the bit. With exactly
                                            // one, the scan follows it directly without a stack;
                                            // from the second on, the first match (still in
                                            // `candidate`) and each later one are pushed, so with
                                            // three matching delegates the stack holds all three
                                            // and `candidate` becomes null.
                                            var matches = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x40000) != 0) {
                                                    if (++matches == 1) {
                                                        candidate = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            // Allocated lazily with room for 16 nodes, only when
                                                            // a node has two or more matching delegates.
                                                            stack = NodeVector(arrayOfNulls<Node>(16))
                                                        }
                                                        if (candidate != null) {
                                                            stack.add(candidate)
                                                            candidate = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        // Takes the next saved node; a null result ends the scan
                                        // of this chain node and the loop moves on to
                                        // `current.parent`.
                                        candidate = NodeUtils.popNode(stack)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        // After this layout node's chain, climbs to the parent layout node and
                        // resumes from its `nodes.head`; the walk stops when there is no parent.
                        layoutNode = layoutNode.parentNode()
                        current = layoutNode?.nodes?.head
                    }
                    // Press feedback waits only when a parent asks to delay child pressed state
                    var delayPress = true
                    // Inside an enabled scroll container the delay is kept without consulting
                    // Views; otherwise it depends on the Android view hierarchy.
                    if (!insideScrollContainer) {
                        if (!keyNode.node.isAttached) {
                            Checks.illegalState("Cannot get View because the Modifier node is not currently attached.")
                        }
                        // Starts from the parent of the View owning this layout node and climbs
                        // until some ViewGroup asks to delay, or the chain reaches null or a
                        // non-ViewGroup parent, which turns the delay off.
                        var parent: ViewParent? = (OwnerAccess.requireOwner(NodeUtils.requireLayoutNode(keyNode)) as View).parent
                        while (true) {
                            if (parent == null || parent !is ViewGroup) {
                                delayPress = false
                                break
                            }
                            if (parent.shouldDelayChildPressedState()) {
                                break
                            }
                            parent = parent.parent
                        }
                    }
                    if (delayPress) {
                        // Label 1 is set before the delay so a resumed call skips the walk and
                        // goes straight to creating the press.
                        label = 1
                        if (CoroutineUtils.delay(ClickableDefaults.TAP_INDICATION_DELAY, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (currentLabel != 1) {
                        // Label 2 means `source.run` suspended; the press saved in `result` is
                        // restored and recorded now.
                        if (currentLabel == 2) {
                            val pendingPress = this.result as PressEvent
                            CoroutineUtils.throwOnFailure(result)
                            keyNode.pressInteraction = pendingPress
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineUtils.throwOnFailure(result)
                }
                // The press is saved in `result` and label 2 is set before the call, so it is
                // recorded whether `source.run` returns at once or resumes later.
                val press = PressEvent(noteId)
                val source = payload as MutableInteractionSource
                this.result = press
                label = 2
                if (source.run(press, this) === suspended) {
                    return suspended
                }
                keyNode.pressInteraction = press
                return unit
            }
            1 -> {
                val processor = payload as RemoteOperationProcessor
                // These come from the processor and are shared with it: operations are taken out
                // of `pendingOperations` by `noteId`, and `runningOperations` loses that key when
                // this body ends.
                val pendingOperations = processor.pendingOperations
                val service = processor.syncService
                val runningOperations = processor.runningOperations
                val currentLabel = label
                // Kind 1 has six resume points: 0 start, 1 after the initial delay, 2 after
                // `checkAvailability`, and 3, 4 and 5 after an insert, update or delete.
                if (currentLabel < 0 || currentLabel > 5) {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                var ending: String
                // `ending` is restored from `result` on each resume so the final Completed log
                // shows the last note ending seen, or an empty string if no operation ran.
                if (currentLabel == 0) {
                    CoroutineUtils.throwOnFailure(result)
                    ending = ""
                } else {
                    ending = this.result as String
                }
                // Only after labels 3 to 5 is there a holder to resume with; earlier labels build
                // it after the availability check.
                val resumedHolder: Ref.ObjectRef<Any?>? = if (currentLabel >= 3) arg as Ref.ObjectRef<Any?> else null
                try {
                    try {
                        run process@{
                            val holder: Ref.ObjectRef<Any?>
                            var fetchNext: Boolean
                            // Resuming after a send: the finished operation is already out of the
                            // queue, so the loop fetches the next one, e.g. a resume at label 4
                            // after an update removes the next queued operation for `noteId`, if
                            // any.
                            if (resumedHolder != null) {
                                CoroutineUtils.throwOnFailure(result)
                                holder = resumedHolder
                                fetchNext = true
                            } else {
                                val status: Any?
                                if (currentLabel == 2) {
                                    CoroutineUtils.throwOnFailure(result)
                                    status = result
                                } else {
                                    // The `PROCESS_DELAY` wait happens once, before the backend is
                                    // looked up or checked.
                                    if (currentLabel == 0) {
                                        this.result = ""
                                        label = 1
                                        val delayResult = CoroutineUtils.delay(CoroutineUtils.toDelayMillis(SyncDefaults.PROCESS_DELAY), this)
                                        if ((if (delayResult !== suspended) unit else delayResult) === suspended) {
                                            return suspended
                                        }
                                    } else {
                                        CoroutineUtils.throwOnFailure(result)
                                    }
                                    // With no active backend nothing is checked or sent and the
                                    // body goes straight to cleanup; queued operations stay in
                                    // `pendingOperations`.
                                    val backend = service.backends.activeBackend.value as SyncEndpoint? ?: return@process
                                    this.result = ending
                                    label = 2
                                    status = backend.checkAvailability(this)
                                    if (status === suspended) {
                                        return suspended
                                    }
                                }
                                // A status that is neither `BackendAvailable` nor
                                // `BackendUnavailable` throws `NoWhenBranchMatchedException`,
                                // which the Exception handler below logs.
                                val backendStatus = status as BackendStatus
                                // An available backend takes the first queued operation for
                                // `noteId`; `fetchNext` stays false so the loop handles it before
                                // fetching more.
                                if (backendStatus is BackendAvailable) {
                                    holder = Ref.ObjectRef<Any?>()
                                    holder.value = pendingOperations.remove(noteId)
                                    fetchNext = false
                                } else {
                                    if (backendStatus !is BackendUnavailable) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    Log.w("ProcessRemoteActions", "Backend unavailable for remote operation: " + backendStatus.reason)
                                    val reporter = processor.errorReporter
                                    val reason = backendStatus.reason
                                    // The reason is reported only when it is non-empty and differs
                                    // from the last one reported; two failures in a row with the
                                    // same reason emit a single `Pair(reason, 1)` event, and
                                    // `lastMessage` keeps it for the next comparison.
                                    if (reason != reporter.lastMessage && reason.length > 0) {
                                        reporter.lastMessage = reason
                                        reporter.events.emitEvent(Pair(reason, 1))
                                    }
                                    return@process
                                }
                            }
                            // Each pass handles one operation: a fetch pass removes the next entry
                            // and loops, and a null entry, such as when nothing more is queued for
                            // `noteId`, ends processing.
                            while (true) {
                                if (fetchNext) {
                                    holder.value = pendingOperations.remove(noteId)
                                    fetchNext = false
                                    continue
                                }
                                val operation = (holder.value ?: return@process) as NoteOperation
                                if (operation is InsertNoteOperation) {
                                    ending = StringUtils.takeLast(operation.note.content, 4)
                                    Log.d("ProcessRemoteActions", "insertRemoteNote: for note ID=" + noteId + " ending ..." + ending)
                                    // If no backend is active at this point the operation is not
                                    // sent, but it has already left the queue, so the loop moves
                                    // on to the next one.
                                    val backend = service.backends.activeBackend.value as SyncEndpoint?
                                    if (backend != null) {
                                        val note: Note = (holder.value as InsertNoteOperation).note
                                        this.result = ending
                                        // The holder and ending go into fields before suspending
                                        // so the call resumed with label 3 can continue the loop;
                                        // the update and delete branches do the same with labels 4
                                        // and 5.
                                        this.arg = holder
                                        label = 3
                                        if (processor.insertRemoteNote(this, backend, note) === suspended) {
                                            return suspended
                                        }
                                    }
                                } else if (operation is UpdateNoteOperation) {
                                    ending = StringUtils.takeLast(operation.note.content, 4)
                                    Log.d("ProcessRemoteActions", "updateRemoteNote: for note ID=" + noteId + " ending ..." + ending)
                                    val backend = service.backends.activeBackend.value as SyncEndpoint?
                                    if (backend != null) {
                                        val note: Note = (holder.value as UpdateNoteOperation).note
                                        this.result = ending
                                        this.arg = holder
                                        label = 4
                                        if (processor.updateRemoteNote(this, backend, note) === suspended) {
                                            return suspended
                                        }
                                    }
                                } else {
                                    if (operation !is DeleteNoteOperation) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    ending = StringUtils.takeLast(operation.note.content, 4)
                                    Log.d("ProcessRemoteActions", "deleteRemoteNotes: for " + noteId + " ending ..." + ending)
                                    val backend = service.backends.activeBackend.value as SyncEndpoint?
                                    if (backend != null) {
                                        val note: Note = (holder.value as DeleteNoteOperation).note
                                        this.result = ending
                                        this.arg = holder
                                        label = 5
                                        if (processor.deleteRemoteNote(this, backend, note) === suspended) {
                                            return suspended
                                        }
                                    }
                                }
                                // Set after each operation, sent or skipped, so the next pass
                                // removes the following queued operation.
                                fetchNext = true
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation ends processing quietly
                    } catch (e: Exception) {
                        // Any other Exception is logged and then treated like normal completion,
                        // so `noteId` is still removed from `runningOperations`.
                        Log.e("ProcessRemoteActions", "processRemoteOperation: Error processing operation: " + e.message, e)
                    }
                } catch (e: Throwable) {
                    // Throwables that are not Exceptions skip the inner catches; cleanup and the
                    // Completed log still run before rethrowing.
                    runningOperations.remove(noteId)
                    Log.d("ProcessRemoteActions", "Completed ..." + ending)
                    throw e
                }
                // Every finishing path, including early returns from `process`, clears the running
                // entry; returns that yield the suspended marker bypass this because the body is
                // not finished.
                runningOperations.remove(noteId)
                Log.d("ProcessRemoteActions", "Completed ..." + ending)
                return unit
            }
            else -> {
                val scrollingLogic = this.arg as ScrollingLogic
                val currentLabel = label
                // Label 1 means the animation suspended and has now finished, so only Unit remains
                // to return.
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // The scope was stored in `result` by `create` and is read only on this first
                    // entry.
                    val scope = this.result as NestedScrollScope
                    val target = scrollingLogic.toScrollValue(noteId)
                    // The callback receives each animated value together with payload, scrollingLogic
                    // and scope.
                    val callback = ScrollAnimationCallback(payload as FloatRef, scrollingLogic, scope, 2)
                    label = 1
                    // The animation runs from 0f with zero initial velocity toward `target`, using
                    // the spring spec from `AnimationSpecs.springDefault(7, null)` and the float
                    // converter.
                    val spec = AnimationSpecs.springDefault(7, null)
                    val converter = Converters.FLOAT
                    val initialValue = 0.0f
                    val initialVelocity = AnimationVector1D(0.0f)
                    val animation = TargetBasedAnimation(spec, converter, initialValue, target, initialVelocity)
                    // The state holder starts from the same initial value and velocity as the
                    // animation, and `CallbackAdapter` wraps the callback; label 1 was set
                    // beforehand because this call may suspend.
                    var animationResult = AnimationRunner.animate(
                        AnimationStateHolder(converter, initialValue, initialVelocity, 56),
                        animation,
                        Long.MIN_VALUE,
                        CallbackAdapter(callback),
                        this
                    )
                    if (animationResult !== suspended) {
                        animationResult = unit
                    }
                    if ((if (animationResult !== suspended) unit else animationResult) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
