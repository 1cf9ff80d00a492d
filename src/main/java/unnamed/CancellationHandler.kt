@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.Choreographer
import androidx.compose.runtime.Latch
import androidx.compose.ui.platform.AndroidUiDispatcher

/**
 * The frame clocks' cancellation handlers, told apart by kind: 2 takes a frame callback back from
 * the AndroidUiDispatcher, 3 from the clock's Choreographer, and 7 takes a continuation out of the
 * latch's waiters.
 */
class CancellationHandler(val kind: Int, val owner: Any, val item: Any) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            2 -> {
                val dispatcher = owner as AndroidUiDispatcher
                synchronized(dispatcher.lock) { dispatcher.callbacks.remove(item) }
            }
            3 -> ((owner as MonotonicFrameWrapper).target as Choreographer)
                .removeFrameCallback(item as Choreographer.FrameCallback)
            7 -> {
                val latch = owner as Latch
                synchronized(latch.lock) { latch.awaiters.remove(item) }
            }
            else -> throw IllegalStateException("No cancellation handler of kind $kind")
        }
    }
}
