@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.Choreographer
import androidx.compose.runtime.Latch
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Which constructor ran decides mode, and mode decides the types of target and state: 0 posts
 * frames to a Choreographer through a FrameState, 1 waits on a Latch and then delegates to the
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

    constructor(choreographer: Choreographer, state: FrameState) {
        mode = 0
        target = choreographer
        this.state = state
    }

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        return when (mode) {
            0 -> {
                val frameState = state as FrameState
                suspendCancellableCoroutine { continuation ->
                    val callback = ContinuationFrameCallback(continuation, this, onFrame)

                    // If this wrapper's Choreographer is the shared FrameState one, callbacks are
                    // batched under a single posted frame callback. The scheduled flag, set under
                    // the lock, keeps it from being posted twice before it runs.
                    if (frameState.choreographer == target as Choreographer) {
                        synchronized(frameState.lock) {
                            frameState.callbacks.add(callback)
                            if (!frameState.scheduled) {
                                frameState.scheduled = true
                                frameState.choreographer.postFrameCallback(frameState.frameCallback)
                            }
                        }
                        continuation.invokeOnCancellation(CancellationHandler(2, frameState, callback))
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
