@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class DataStoreInMemoryCache {
    val cachedValue: MutableStateFlow<Any?>

    constructor() {
        cachedValue = MutableStateFlow(StoreUninitialized)
    }

    constructor(size: Int) {
        cachedValue = MutableStateFlow(StoreUninitialized)
    }

    fun collect(collector: FlowCollector<Any?>?, continuation: Continuation<Any?>): Any? {
        // A frame whose label has the top bit set is reused after that bit is cleared; otherwise a new
        // frame wraps the continuation.
        val frame = if (continuation is InMemoryCacheContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            continuation
        } else {
            InMemoryCacheContinuation(this, continuation)
        }
        val result = frame.result
        val currentLabel = frame.label
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                if (result is Result.Failure) throw result.exception
                // A resume at label 1 always ends by throwing KotlinNothingValueException.
                throw KotlinNothingValueException()
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (result is Result.Failure) throw result.exception
        frame.label = 1
        return (suspend { cachedValue.collect(collector!!) }).startCoroutineUninterceptedOrReturn(frame)
    }

    fun currentState(): StoreState = cachedValue.value as StoreState

    // Keeps the stored state when it is final or at least as new as the given one.
    fun tryUpdate(newState: StoreState) {
        var current: Any?
        var updated: Any?
        do {
            val flow = cachedValue
            current = flow.value
            val cached = current as StoreState
            updated = cached
            // StoreReadError and StoreUninitialized are always replaced. StoreData is replaced only by a larger version: stored 3, new
            // 5 replaces it, new 3 keeps it. StoreFinal is kept; any other type throws.
            if (updated !is StoreReadError && updated != StoreUninitialized) {
                if (updated !is StoreData) {
                    if (updated !is StoreFinal) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.version > cached.version) {
                    updated = newState
                }
            } else {
                updated = newState
            }
        } while (!flow.compareAndSet(current, updated))
    }
}
