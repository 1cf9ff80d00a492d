@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class hx3(
    val n: StartedWhileSubscribed,
    completion: yc0?,
) : l14(3, completion), mf1 {
    var k = 0
    var l: FlowCollector<Any?>? = null
    var m = 0

    /**
     * p2 is the subscription count; each call runs a new continuation with its own l and m.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector<Any?>?
        val subscriptionCount = (p2 as Number).toInt()
        val completion = p3 as yc0?
        val continuation = hx3(n, completion)
        continuation.l = collector
        continuation.m = subscriptionCount
        return continuation.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val config = n
        val replayExpiration = config.replayExpiration
        val suspended = COROUTINE_SUSPENDED
        val collector: FlowCollector<Any?>?
        // 0: stop timeout elapsed, 1: STOP emitted, 2: ready to reset
        var step: Int
        // k is 1 after START, 2 after the stop timeout, 3 after STOP, 4 after the replay wait and
        // 5 after the reset.
        when (k) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                collector = l
                // With any subscriber, only START is emitted. With none, the code waits config.stopTimeout
                // before stopping.
                if (m > 0) {
                    k = 1
                    if (emitTo(collector!!, SharingCommand.START) == suspended) return suspended
                    return Unit
                }
                val stopTimeout = config.stopTimeout
                l = collector
                k = 2
                if (ResultUtils.delay(stopTimeout, this) == suspended) return suspended
                step = 0
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            2 -> {
                collector = l
                ResultUtils.throwOnFailure(result)
                step = 0
            }
            3 -> {
                collector = l
                ResultUtils.throwOnFailure(result)
                step = 1
            }
            4 -> {
                collector = l
                ResultUtils.throwOnFailure(result)
                step = 2
            }
            5 -> {
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 0) {
            // With a replay expiration of 0 or less, STOP and the wait are skipped and only the
            // reset is emitted.
            if (replayExpiration <= 0L) {
                step = 2
            } else {
                l = collector
                k = 3
                if (emitTo(collector!!, SharingCommand.STOP) == suspended) return suspended
                step = 1
            }
        }
        if (step == 1) {
            l = collector
            k = 4
            if (ResultUtils.delay(replayExpiration, this) == suspended) return suspended
        }
        // l is cleared before the last emission; on resume, label 5 only completes.
        l = null
        k = 5
        if (emitTo(collector!!, SharingCommand.STOP_AND_RESET_REPLAY_CACHE) == suspended) return suspended
        return Unit
    }

    /** Emits value to collector with this lambda as the continuation: COROUTINE_SUSPENDED or Unit. */
    private fun emitTo(collector: FlowCollector<Any?>, value: Any?): Any? =
        suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this)
}
