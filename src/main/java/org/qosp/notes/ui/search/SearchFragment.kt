package org.qosp.notes.ui.search

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.qosp.notes.R
import unnamed.ActionSearchToEditor
import unnamed.NoteItemBinding
import unnamed.NoteListFragment
import unnamed.SearchViewModel

/**
 * The search screen: the notes holding the typed text (all notes while it is empty), as cards; a
 * tap opens the note in the editor.
 */
class SearchFragment : NoteListFragment(R.layout.fragment_search) {
    private val model: SearchViewModel by viewModel()
    private lateinit var searchInput: EditText
    private lateinit var recycler: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var emptyIndicator: TextView

    override fun initViews() {
        val view = requireView()
        searchInput = view.requireViewById(R.id.edit_text_search)
        recycler = view.requireViewById(R.id.recycler_search)
        swipeRefresh = view.requireViewById(R.id.swipe_refresh_layout)
        emptyLayout = view.requireViewById(R.id.layout_empty)
        emptyIndicator = view.requireViewById(R.id.indicator_notes_empty)
        searchInput.setText(model.query.value as String)
        searchInput.doAfterTextChanged { model.query.value = it?.toString().orEmpty() }
    }

    override fun getLayoutResId() = R.layout.fragment_search
    override fun getListLayout() = emptyLayout
    override fun getListViewModel() = model
    override fun getRecyclerView() = recycler
    override fun getSwipeRefresh() = swipeRefresh
    override fun getEmptyView(): View = emptyIndicator

    override fun onListReady() {
        emptyIndicator.visibility = if (viewState.notes.isEmpty()) View.VISIBLE else View.GONE
    }

    /** A tap opens the note in the editor. */
    override fun onItemClick(position: Int, binding: NoteItemBinding) {
        val note = getRecyclerAdapter().getItem(position)
        val directions = ActionSearchToEditor("editor_${note.id}")
        directions.arguments["noteId"] = note.id
        findNavController().navigate(directions)
    }

    /** A card's action [action] (a position in the list): the note there is selected or unselected. */
    override fun onItemAction(id: Long, action: Int, binding: NoteItemBinding) {
        getRecyclerAdapter().toggleSelection(action)
    }
}
