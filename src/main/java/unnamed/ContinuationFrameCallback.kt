package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

/**
 * AndroidUiFrameClock's frame callback: on the frame it runs onFrame with the frame time and
 * resumes the waiting withFrameNanos with its result, or with what it threw.
 */
class ContinuationFrameCallback<R>(
    val continuation: CancellableContinuation<R>,
    val clock: MonotonicFrameWrapper,
    val onFrame: (Long) -> R,
) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}
