package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange

/** A pointer change's PointerId as the raw long that Java code compares (PointerId is a value class). */
object PointerIds {
    @JvmStatic
    fun idOf(change: PointerInputChange): Long = change.id.value
}
