/*
 * Holds three suspend lambda bodies in one class, chosen by kind; each body is a two-step state
 * machine in label, and state holds its argument. Kind 0 emits the string "first load trigger" to
 * a FlowCollector, and kind 1 emits null to one. Any other kind waits on the context's Compose
 * frame clock, frame after frame, while the given scope is active. invoke and create keep kind, so
 * a copy runs the same body. Every body throws on a label other than 0 or 1.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST", "UNREACHABLE_CODE")
@file:OptIn(ExperimentalComposeApi::class)

package unnamed

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Merged suspend lambdas; kind selects the body that runs.
class TriggerContinuation(arity: Int, completion: Continuation<Any?>?, val kind: Int) :
    SuspendLambdaBase(arity, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Set to 1 before each suspending call, so a resume goes past the emit or the frame wait.
     */
    var label = 0
    /**
     * The FlowCollector for kinds 0 and 1, the CoroutineScope for the other kinds; kind 1 clears
     * it before emitting.
     */
    var state: Any? = null

    /**
     * Each call builds a fresh continuation of the same kind, bound to p1, and starts it with
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p2 as Continuation<Any?>?, p1) as TriggerContinuation).invokeSuspend(Unit)
        1 -> {
            val collector = p1 as FlowCollector<Any?>?
            (create(p2 as Continuation<Any?>?, collector) as TriggerContinuation).invokeSuspend(Unit)
        }
        else -> {
            val scope = p1 as CoroutineScope?
            (create(p2 as Continuation<Any?>?, scope) as TriggerContinuation).invokeSuspend(Unit)
        }
    }

    /**
     * The arity given to this instance is not carried over; every copy is built with 2.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = when (kind) {
        0 -> TriggerContinuation(2, completion, 0).apply { state = value }
        1 -> TriggerContinuation(2, completion, 1).apply { state = value }
        else -> TriggerContinuation(2, completion, 2).apply { state = value }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        // A resume after the emit only checks for failure and then returns Unit.
                        ResultUtils.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val collector = state as FlowCollector<Any?>
                    label = 1
                    // If emit finishes without suspending, outcome stays Unit and the body
                    // completes on this call.
                    if (suspend { collector.emit("first load trigger") }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val collector = state as FlowCollector<Any?>?
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // From here the collector lives only in the local, so after a suspension the
                    // field no longer refers to it; the resume at label 1 does not need it.
                    state = null
                    label = 1
                    if (suspend { collector!!.emit(null) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val currentLabel = label
                val scope: CoroutineScope
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope comes back from state, which the loop stores before each
                    // frame wait.
                    scope = state as CoroutineScope
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    scope = state as CoroutineScope
                }
                // Waits for frames while the scope stays active.
                while (scope.isActive) {
                    // The same FrameLambda.FRAME_CALLBACK is handed to every withFrameNanos call.
                    val callback = FrameLambda.FRAME_CALLBACK
                    state = scope
                    label = 1
                    val context = this.context
                    // A suspended frame wait ends this call, and the resume at label 1 checks the
                    // scope again before waiting for the next frame. A frame that completes at
                    // once loops without returning. Once the scope is inactive the loop stops and
                    // Unit is returned.
                    if (suspend { context.monotonicFrameClock.withFrameNanos(callback) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
        }
    }
}
