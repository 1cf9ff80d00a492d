@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.KotlinNothingValueException as n60
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.Failure as va3
import unnamed.FinalOutcome as z51
import unnamed.Outcome as kx3
import unnamed.Payload2 as xf0

class ih0 {
    val a: MutableStateFlow<Any?>

    constructor() {
        a = MutableStateFlow(Uninitialized)
    }

    constructor(size: Int) {
        a = MutableStateFlow(Uninitialized)
    }

    fun a(collector: FlowCollector<Any?>?, continuation: Continuation<Any?>): Any? {
        // A frame whose l has the top bit set is reused after that bit is cleared; otherwise a new
        // tu2 wraps the continuation.
        val frame = if (continuation is tu2 && (continuation.l and Int.MIN_VALUE) != 0) {
            continuation.l = continuation.l - Int.MIN_VALUE
            continuation
        } else {
            tu2(this, continuation)
        }
        val result = frame.j
        val currentLabel = frame.l
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                if (result is Result.Failure) throw result.exception
                // A resume at label 1 always ends by throwing n60.
                throw n60()
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (result is Result.Failure) throw result.exception
        frame.l = 1
        return (suspend { a.collect(collector!!) }).startCoroutineUninterceptedOrReturn(frame)
    }

    fun b(): kx3 = a.value as kx3

    // Keeps the stored state when it is final or at least as new as the given one.
    fun c(newState: kx3) {
        var current: Any?
        var updated: Any?
        do {
            val flow = a
            current = flow.value
            val cached = current as kx3
            updated = cached
            // va3 and tf4.b are always replaced. xf0 is replaced only by a larger a: stored 3, new
            // 5 replaces it, new 3 keeps it. z51 is kept; any other type calls hd2.h() and stops.
            if (updated !is va3 && updated != Uninitialized) {
                if (updated !is xf0) {
                    if (updated !is z51) {
                        throw NoWhenBranchMatchedException()
                        return
                    }
                } else if (newState.version > cached.version) {
                    updated = newState
                }
            } else {
                updated = newState
            }
            val nullSymbol = null
            // null is passed to flow.i as ku2.a, for both the expected and the new value.
            if (current == null) {
                current = nullSymbol
            }
            if (updated == null) {
                updated = nullSymbol
            }
        } while (!flow.compareAndSet(current, updated))
    }
}
