package org.qosp.notes.ui.notebooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.CoroutineBlock
import unnamed.DispatchingCallback
import unnamed.ExpandableInfoFragment
import unnamed.HostComponent
import unnamed.MultiFunction
import unnamed.NoteFileRepository
import unnamed.NoteUpdater
import unnamed.NotebookFragmentFactory
import unnamed.SelectableAdapter
import unnamed.SelectableHolder
import unnamed.SheetAction
import kotlin.reflect.KProperty

/**
 * The notebooks by name; the list follows the database. The button makes a notebook, a tap opens
 * its notes; a long press opens its sheet (rename, select), and the selection toolbar selects all or
 * deletes the selected notebooks (DispatchingCallback case 16).
 */
class ManageNotebooksFragment : HostComponent(R.layout.fragment_manage_notebooks) {
    /** Deletes notebooks (SuspendAction kind 3); it lists no notebook's notes here. */
    @JvmField
    val viewModel: Lazy<NotebookViewModel> = lazy {
        val notes = get<NoteUpdater>()
        val database = get<AppDatabase>()
        val notebooks = get<NoteFileRepository>()
        val preferences = get<PreferenceRepository>()
        ViewModelProvider(this, viewModelFactory { initializer { NotebookViewModel(notes, database, notebooks, preferences, -1L) } })[NotebookViewModel::class.java]
    }

    @JvmField
    var adapter: NotebooksAdapter? = null
    lateinit var selectionToolbar: Toolbar
    lateinit var emptyIndicator: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.recycler_notebooks)
        emptyIndicator = view.requireViewById(R.id.indicator_notebooks_empty)
        selectionToolbar = view.requireViewById(R.id.toolbar_selection)
        selectionToolbar.inflateMenu(R.menu.selection_tags)
        // Select all, or delete the selected notebooks (DispatchingCallback case 16).
        selectionToolbar.setOnMenuItemClickListener(DispatchingCallback(16, this))
        val notebooksAdapter = NotebooksAdapter(this)
        adapter = notebooksAdapter
        // The selection is kept in the saved state; the toolbar follows its count.
        notebooksAdapter.attach(this) { ids -> onSelectionChanged((ids as List<*>).size); Unit }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = notebooksAdapter
        view.requireViewById<View>(R.id.fab_create_notebook).setOnClickListener {
            NotebookFragmentFactory.newInstance(null).show(childFragmentManager, null)
        }

        val notebooks = createFlow(get<AppDatabase>(), false, arrayOf("notebooks")) { connection ->
            connection.prepare("SELECT notebookName, id FROM notebooks ORDER BY notebookName").use { statement ->
                buildList { while (statement.step()) add(Notebook(statement.getText(0), statement.getLong(1))) }
            }
        }
        // CoroutineBlock case 20 collects them into showNotebooks (CollectorLambda kind 9).
        @Suppress("UNCHECKED_CAST")
        val block = CoroutineBlock(notebooks, null, getString(R.string.no_notebooks), this, 20) as suspend CoroutineScope.() -> Unit
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** Shows [notebooks], or [emptyText] when there are none. */
    fun showNotebooks(notebooks: List<Notebook>, emptyText: String) {
        adapter?.submitList(notebooks)
        emptyIndicator.text = emptyText
        emptyIndicator.visibility = if (notebooks.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Opens the notebook's own note list. */
    fun onItemClick(notebook: Notebook) {
        findNavController().navigate(R.id.fragment_notebook, bundleOf("notebookId" to notebook.id, "notebookName" to notebook.name))
    }

    /** The notebook's action sheet: Rename opens the notebook dialog on the sheet (MultiFunction case 11); Select starts the selection. */
    fun onItemLongClick(notebook: Notebook) {
        @Suppress("UNCHECKED_CAST")
        val rename = SheetAction(R.string.rename_notebook, null, MultiFunction(11, notebook) as (Any?) -> Any?)
        val select = SheetAction(R.string.action_select, null) { adapter?.toggleSelection(notebook.id) }
        ExpandableInfoFragment.Companion.show(childFragmentManager, notebook.name, false, linkedSetOf(rename, select))
    }

    /** The selection toolbar shows while notebooks are selected, titled with their count. */
    fun onSelectionChanged(count: Int) {
        selectionToolbar.visibility = if (count > 0) View.VISIBLE else View.GONE
        selectionToolbar.title = resources.getQuantityString(R.plurals.selected_notes_count, count, count)
    }

    companion object {
        /** The fragment's view-model properties. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(ManageNotebooksFragment::viewModel)
    }
}

/** The notebooks list: rows by notebook id, with the selection by id (SelectableAdapter). */
class NotebooksAdapter(private val fragment: ManageNotebooksFragment) : SelectableAdapter(DIFF) {
    class Holder(view: View) : RecyclerView.ViewHolder(view), SelectableHolder {
        val name: TextView = view.requireViewById(R.id.text_view_notebook_name)

        override fun bindSelection(selected: Boolean) {
            itemView.isActivated = selected
        }
    }

    override fun getItemId(position: Int) = (getItem(position) as Notebook).id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notebook, parent, false))

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as Holder
        holder.name.text = (getItem(i) as Notebook).name
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (selectedIds.isEmpty()) fragment.onItemClick(getItem(position) as Notebook) else toggleSelection(getItemId(position))
        }
        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (selectedIds.isEmpty()) fragment.onItemLongClick(getItem(position) as Notebook) else toggleSelection(getItemId(position))
            true
        }
        super.onBindViewHolder(viewHolder, i)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Notebook>() {
            override fun areItemsTheSame(oldItem: Notebook, newItem: Notebook) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Notebook, newItem: Notebook) = oldItem == newItem
        }
    }
}
