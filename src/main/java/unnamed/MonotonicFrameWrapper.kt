@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.Choreographer
import androidx.compose.runtime.Latch
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Two frame clocks, merged: mode 0 is Compose UI's AndroidUiFrameClock, mode 1 Compose runtime's
 * PausableMonotonicFrameClock.
 * Which constructor ran decides mode, and mode decides the types of target and state: 0 posts
 * frames to a Choreographer through an AndroidUiDispatcher, 1 waits on a Latch and then delegates to the
 * wrapped clock.
 */
class MonotonicFrameWrapper : MonotonicFrameClock {
    val mode: Int
    val target: Any
    val state: Any

    constructor(clock: MonotonicFrameClock) {
        mode = 1
        target = clock
        state = Latch()
    }

    constructor(choreographer: Choreographer, state: AndroidUiDispatcher) {
        mode = 0
        target = choreographer
        this.state = state
    }

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        return when (mode) {
            0 -> {
                val dispatcher = state as AndroidUiDispatcher
                suspendCancellableCoroutine { continuation ->
                    val callback = ContinuationFrameCallback(continuation, this, onFrame)

                    // If this wrapper's Choreographer is the shared AndroidUiDispatcher one, callbacks are
                    // batched under a single posted frame callback. The scheduled flag, set under
                    // the lock, keeps it from being posted twice before it runs.
                    if (dispatcher.choreographer == target as Choreographer) {
                        synchronized(dispatcher.lock) {
                            dispatcher.callbacks.add(callback)
                            if (!dispatcher.scheduled) {
                                dispatcher.scheduled = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                            }
                        }
                        continuation.invokeOnCancellation(CancellationHandler(2, dispatcher, callback))
                    } else {
                        (target as Choreographer).postFrameCallback(callback)
                        continuation.invokeOnCancellation(CancellationHandler(3, this, callback))
                    }
                }
            }
            else -> {
                val latch = state as Latch
                val isOpen = synchronized(latch.lock) { latch.isOpen }
                // wait until the latch is opened before delegating to the wrapped clock
                if (!isOpen) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(continuation)
                        }
                        continuation.invokeOnCancellation(CancellationHandler(7, latch, continuation))
                    }
                }
                (target as MonotonicFrameClock).withFrameNanos(onFrame)
            }
        }
    }
}
