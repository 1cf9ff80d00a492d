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
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// DragGestureNode's pointer input block: the node, its pointer input scope, and the drag callbacks
// (start, end, cancel, whether to wait for touch slop, drag).
private typealias SyncHost = DragGestureNode
private typealias CoroutineContextHolder = PointerInputScope
private typealias NoteSyncer = (PointerInputChange, PointerInputChange, Offset) -> Unit
private typealias NoteStore = (PointerInputChange) -> Unit
private typealias RemoteSource = () -> Any
private typealias IdMapper = (PointerInputChange, Offset) -> Unit
private typealias SyncProgress = Ref.LongRef

private val DragGestureNode.syncState: Orientation?
    get() = LibraryAccess.field(this, DragGestureNode::class.java, "orientationLock") as Orientation?

private val DragGestureNode.errorHost: Channel<DragEvent>?
    get() = LibraryAccess.field(this, DragGestureNode::class.java, "channel") as Channel<DragEvent>?

internal suspend fun CoroutineScope.NoteSyncCoroutine(host: SyncHost, context: CoroutineContextHolder, syncer: NoteSyncer, noteStore: NoteStore, remoteSource: RemoteSource, idMapper: RemoteSource, progressReporter: IdMapper) {
    try {
        val syncState = host.syncState
        val threshold = Offset.Zero
        val progress = SyncProgress()
        context.detectDragGestures(syncer, noteStore, remoteSource as () -> Unit, idMapper as () -> Boolean, syncState, progressReporter)
    } catch (e: CancellationException) {
        // The cancellation is posted to the error host, if one is set, before deciding whether to
        // rethrow.
        host.errorHost?.trySend(DragEvent.DragCancelled)
        // Rethrow only when this scope's own job has been cancelled
        if (this.coroutineContext[Job]?.isActive == false) {
            throw e
        }
    }
}
