package org.qosp.notes.ui.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.android.ext.android.get
import org.qosp.notes.R
import unnamed.NoteItemBinding
import unnamed.NoteListFragment
import unnamed.NoteListViewModel

/**
 * The main screen: the notes, as cards in a grid or a list (the layout setting), in the stored
 * sort order. A tap opens the note in the editor; a long press starts a selection, whose actions
 * are in the selection toolbar; pulling the list down syncs.
 */
open class MainFragment : NoteListFragment(R.layout.fragment_main) {
    private lateinit var recycler: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var selectionToolbar: Toolbar
    private lateinit var emptyLayout: LinearLayout
    private lateinit var emptyIndicator: TextView

    open val model: NoteListViewModel by lazy {
        val notes = get<unnamed.NoteUpdater>()
        val preferences = get<org.qosp.notes.preferences.PreferenceRepository>()
        ViewModelProvider(this, viewModelFactory { initializer { MainViewModel(notes, preferences) } })[MainViewModel::class.java]
    }

    override fun initViews() {
        val view = requireView()
        recycler = view.requireViewById<RecyclerView>(R.id.recycler_main)
        swipeRefresh = view.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        selectionToolbar = view.requireViewById<Toolbar>(R.id.toolbar_selection)
        selectionToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material)
        emptyLayout = view.requireViewById<LinearLayout>(R.id.layout_empty)
        emptyIndicator = view.requireViewById<TextView>(R.id.indicator_notes_empty)
        val fab = view.requireViewById<View>(R.id.fab_create_note)
        fab.visibility = if (canCreateNotes) View.VISIBLE else View.GONE
        fab.setOnClickListener { createNote() }
    }

    /** Whether this screen offers the button that makes a new note. */
    open val canCreateNotes: Boolean get() = true

    /** The new-note button: the editor opens on a new note. */
    open fun createNote() {
        findNavController().navigate(R.id.action_main_to_editor)
    }

    /**
     * The notes list's options menu (Search, Sort, long-press selection), on the main list only:
     * it stands while the list's view is resumed, so a list left before it shows (start screen
     * Notebooks) adds none.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (model as? MainViewModel)?.let { requireActivity().addMenuProvider(NotesOptionsMenu(this, it), viewLifecycleOwner, Lifecycle.State.RESUMED) }
    }

    override fun getLayoutResId() = R.layout.fragment_main
    override fun getListLayout() = emptyLayout
    override fun getListViewModel() = model
    override fun getRecyclerView() = recycler
    override fun getSwipeRefresh() = swipeRefresh
    override fun getEmptyView(): View = emptyIndicator
    override fun getToolbar() = selectionToolbar
    override fun getSelectionMenuId() = R.menu.selection_main

    /** The empty view shows while there are no notes. */
    override fun onListReady() {
        emptyIndicator.visibility = if (viewState.notes.isEmpty()) View.VISIBLE else View.GONE
    }

    /** A tap opens the note in the editor. */
    override fun onItemClick(position: Int, binding: NoteItemBinding) {
        val note = getRecyclerAdapter().getItem(position)
        findNavController().navigate(R.id.action_main_to_editor, bundleOf("noteId" to note.id))
    }

    /** A card's action [action] (a position in the list): the note there is selected or unselected. */
    override fun onItemAction(id: Long, action: Int, binding: NoteItemBinding) {
        getRecyclerAdapter().toggleSelection(action)
    }
}
