@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

private val DragGestureNode.orientationLock: Orientation?
    get() = LibraryAccess.field(this, DragGestureNode::class.java, "orientationLock") as Orientation?

private val DragGestureNode.channel: Channel<DragEvent>?
    get() = LibraryAccess.field(this, DragGestureNode::class.java, "channel") as Channel<DragEvent>?

/**
 * Compose foundation's DragGestureNode pointer input block: detects drag gestures in the node's
 * pointer input scope with its drag callbacks (start, end, cancel, whether to wait for touch slop,
 * drag); a cancellation tells the node's drag channel that the drag was cancelled.
 */
internal suspend fun CoroutineScope.dragPointerInput(node: DragGestureNode, pointerInputScope: PointerInputScope, onDragStart: (PointerInputChange, PointerInputChange, Offset) -> Unit, onDragEnd: (PointerInputChange) -> Unit, onDragCancel: () -> Unit, shouldAwaitTouchSlop: () -> Boolean, onDrag: (PointerInputChange, Offset) -> Unit) {
    try {
        val orientationLock = node.orientationLock
        pointerInputScope.detectDragGestures(onDragStart, onDragEnd, onDragCancel, shouldAwaitTouchSlop, orientationLock, onDrag)
    } catch (e: CancellationException) {
        // The cancellation is posted to the drag channel, if one is set, before deciding whether to
        // rethrow.
        node.channel?.trySend(DragEvent.DragCancelled)
        // Rethrow only when this scope's own job has been cancelled
        if (this.coroutineContext[Job]?.isActive == false) {
            throw e
        }
    }
}
