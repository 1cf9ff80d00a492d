@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import android.view.Choreographer
import androidx.compose.runtime.Latch
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.semantics.SemanticsNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Names by which the Compose copies (Kotlin files) call Compose types and members: each is the
// real type, or a private member of it reached through LibraryAccess.

// The semantics node of the scroll-capture callback whose scroll-by lambda is FloatSuspendLambda.
val ComposeScrollCaptureCallback.node: SemanticsNode
    get() = LibraryAccess.field(this, ComposeScrollCaptureCallback::class.java, "node") as SemanticsNode

/** Scrolls by value through the lambda and returns the part of it that was consumed. */
suspend operator fun FloatSuspendLambda.invoke(value: Float): Float =
    suspendCoroutineUninterceptedOrReturn { continuation -> invoke(value, continuation) }

// AndroidUiFrameClock's dispatcher (MonotonicFrameWrapper mode 0): its lock, the frame callbacks
// it runs on the next frame, whether that frame is posted, and the callback that it posts.
val AndroidUiDispatcher.lock: Any
    get() = LibraryAccess.field(this, AndroidUiDispatcher::class.java, "lock")

@Suppress("UNCHECKED_CAST")
val AndroidUiDispatcher.callbacks: MutableList<Choreographer.FrameCallback>
    get() = LibraryAccess.field(this, AndroidUiDispatcher::class.java, "toRunOnFrame") as MutableList<Choreographer.FrameCallback>

var AndroidUiDispatcher.scheduled: Boolean
    get() = LibraryAccess.field(this, AndroidUiDispatcher::class.java, "scheduledFrameDispatch") as Boolean
    set(value) = LibraryAccess.setField(this, AndroidUiDispatcher::class.java, "scheduledFrameDispatch", value)

val AndroidUiDispatcher.frameCallback: Choreographer.FrameCallback
    get() = LibraryAccess.field(this, AndroidUiDispatcher::class.java, "dispatchCallback") as Choreographer.FrameCallback

// PausableMonotonicFrameClock's latch (MonotonicFrameWrapper mode 1): its lock and the
// continuations waiting for it to open.
val Latch.lock: Any
    get() = LibraryAccess.field(this, Latch::class.java, "lock")

@Suppress("UNCHECKED_CAST")
val Latch.awaiters: MutableList<Continuation<Unit>>
    get() = LibraryAccess.field(this, Latch::class.java, "awaiters") as MutableList<Continuation<Unit>>
