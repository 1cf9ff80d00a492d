package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.SwipeAction

/**
 * A swipe on a note list's card does the stored Swipe action: the card comes back and
 * NoteListFragment.showUndoSnackbar asks about the note; UndoCallback then moves it to the bin
 * (DELETE) or archives it (ARCHIVE), and offers Undo. With NONE cards don't swipe; a note in
 * the bin swipes only to be deleted.
 */
class NoteSwipeCallback(private val fragment: NoteListFragment) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    private var action = AppPreferences.DEFAULT.swipeAction

    init {
        val preferences = fragment.get<PreferenceRepository>()
        fragment.viewLifecycleOwner.lifecycleScope.launch { preferences.get(action).collect { action = it } }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = fragment.getRecyclerAdapter()
        val position = viewHolder.bindingAdapterPosition
        if (action == SwipeAction.NONE || position == RecyclerView.NO_POSITION) return 0
        if (adapter.getItem(position).isDeleted && action != SwipeAction.DELETE) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        fragment.getRecyclerAdapter().notifyItemChanged(position)
        fragment.showUndoSnackbar(position, action == SwipeAction.DELETE)
    }
}
