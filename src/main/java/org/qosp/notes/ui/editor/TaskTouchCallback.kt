package org.qosp.notes.ui.editor

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import unnamed.ProcessorHelper
import unnamed.SwipeViewHolder

/**
 * Drag and swipe of the editor's checklist items: a drag (long press) reorders the items, a swipe
 * deletes one. Drawing (the swipe's delete background, the lifted dragged item), the drag's
 * auto-scroll and the end of a gesture, which saves the list, are ProcessorHelper's editor case
 * (data = the fragment; count = the drag scroll limit, read once).
 */
class TaskTouchCallback(private val fragment: EditorFragment) : ItemTouchHelper.Callback() {
    private val helper = ProcessorHelper(-1, fragment)

    // The rows of a read-only checklist (a note opened read-only) neither move nor go.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if ((viewHolder as? SwipeViewHolder)?.readOnly == true) 0
        else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int) =
        ProcessorHelper.shiftLowMaskRight(flags, layoutDirection)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        Collections.swap(fragment.tasksAdapter.tasks, from, to)
        fragment.tasksAdapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // The swiped row's clearView comes only once its view is gone; the list is saved now.
        fragment.removeTask(position)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) (viewHolder as? SwipeViewHolder)?.setEnableMarquee(true)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        helper.restoreItemView(recyclerView, viewHolder)

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean,
    ) = helper.drawSwipeDecoration(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long,
    ) = helper.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll)
}
