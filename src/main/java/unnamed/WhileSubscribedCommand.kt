@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class WhileSubscribedCommand(
    val started: StartedWhileSubscribed,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(3, completion), Function3<Any?, Any?, Any?, Any?> {
    var label = 0
    var collector: FlowCollector<Any?>? = null
    var count = 0

    /**
     * p2 is the subscription count; each call runs a new continuation with its own collector and count.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector<Any?>?
        val subscriptionCount = (p2 as Number).toInt()
        val completion = p3 as Continuation<Any?>?
        val continuation = WhileSubscribedCommand(started, completion)
        continuation.collector = collector
        continuation.count = subscriptionCount
        return continuation.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val config = started
        val replayExpiration = config.replayExpiration
        val suspended = COROUTINE_SUSPENDED
        val downstream: FlowCollector<Any?>?
        // 0: stop timeout elapsed, 1: STOP emitted, 2: ready to reset
        var step: Int
        // label is 1 after START, 2 after the stop timeout, 3 after STOP, 4 after the replay wait and
        // 5 after the reset.
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                downstream = collector
                // With any subscriber, only START is emitted. With none, the code waits config.stopTimeout
                // before stopping.
                if (count > 0) {
                    label = 1
                    if (emitTo(downstream!!, SharingCommand.START) == suspended) return suspended
                    return Unit
                }
                val stopTimeout = config.stopTimeout
                collector = downstream
                label = 2
                if (ResultUtils.delay(stopTimeout, this) == suspended) return suspended
                step = 0
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            2 -> {
                downstream = collector
                ResultUtils.throwOnFailure(result)
                step = 0
            }
            3 -> {
                downstream = collector
                ResultUtils.throwOnFailure(result)
                step = 1
            }
            4 -> {
                downstream = collector
                ResultUtils.throwOnFailure(result)
                step = 2
            }
            5 -> {
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        if (step == 0) {
            // With a replay expiration of 0 or less, STOP and the wait are skipped and only the
            // reset is emitted.
            if (replayExpiration <= 0L) {
                step = 2
            } else {
                collector = downstream
                label = 3
                if (emitTo(downstream!!, SharingCommand.STOP) == suspended) return suspended
                step = 1
            }
        }
        if (step == 1) {
            collector = downstream
            label = 4
            if (ResultUtils.delay(replayExpiration, this) == suspended) return suspended
        }
        // collector is cleared before the last emission; on resume, label 5 only completes.
        collector = null
        label = 5
        if (emitTo(downstream!!, SharingCommand.STOP_AND_RESET_REPLAY_CACHE) == suspended) return suspended
        return Unit
    }

    /** Emits value to collector with this lambda as the continuation: COROUTINE_SUSPENDED or Unit. */
    private fun emitTo(collector: FlowCollector<Any?>, value: Any?): Any? =
        suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this)
}
