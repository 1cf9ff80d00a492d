package org.qosp.notes.ui.tags

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Tag
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.ExpandableInfoFragment
import unnamed.DispatchingCallback
import unnamed.HostComponent
import unnamed.MultiFunction
import unnamed.NoteSearchIndex
import unnamed.NoteUpdater
import unnamed.SelectableAdapter
import unnamed.SelectableHolder
import unnamed.SelectedTag
import unnamed.SheetAction
import unnamed.TagsViewModel
import kotlin.reflect.KProperty

/**
 * The tags, in the tag sort order of the settings. The button makes a tag; a tap opens its sheet to rename it, or,
 * opened for a note (argument noteId), puts it on the note or takes it off; a long press selects,
 * and the selection toolbar selects all or deletes the selected tags.
 */
class TagsFragment : HostComponent(R.layout.fragment_tags) {
    val noteId: Long get() = arguments?.getLong("noteId") ?: 0L

    val viewModelLazy: Lazy<TagsViewModel> = lazy {
        val tags = get<NoteSearchIndex>()
        val notes = get<NoteUpdater>()
        val preferences = get<PreferenceRepository>()
        val id = noteId
        ViewModelProvider(this, viewModelFactory { initializer { TagsViewModel(tags, notes, preferences, id) } })[TagsViewModel::class.java]
    }

    fun getViewModel(): TagsViewModel = viewModelLazy.value

    @JvmField
    var adapter: TagsAdapter? = null
    lateinit var selectionToolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.recycler_tags)
        val empty = view.requireViewById<View>(R.id.indicator_tags_empty)
        selectionToolbar = view.requireViewById(R.id.toolbar_selection)
        selectionToolbar.inflateMenu(R.menu.selection_tags)
        // Select all, or delete the selected tags (DispatchingCallback's tags case).
        selectionToolbar.setOnMenuItemClickListener(DispatchingCallback(12, this))
        val tagsAdapter = TagsAdapter(this)
        adapter = tagsAdapter
        // The selection is kept in the saved state; the toolbar follows its count.
        tagsAdapter.attach(this) { ids -> onSelectionChanged((ids as List<*>).size); Unit }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = tagsAdapter
        view.requireViewById<View>(R.id.fab_create_tag).setOnClickListener { TagDialog.newInstance(null).show(childFragmentManager, null) }
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().data.collect {
                tagsAdapter.submitList(it)
                empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    fun onItemClick(item: SelectedTag) {
        if (noteId > 0L) {
            lifecycleScope.launch { getViewModel().toggleOnNote(item.tag) }
        } else {
            // The tag's action sheet: Rename opens the tag dialog on the sheet (MultiFunction case 21).
            @Suppress("UNCHECKED_CAST")
            val rename = SheetAction(R.string.rename_tag, null, MultiFunction(21, item) as (Any?) -> Any?)
            ExpandableInfoFragment.Companion.show(childFragmentManager, item.tag.name, false, linkedSetOf(rename))
        }
    }

    /** The selection toolbar shows while tags are selected, titled with their count. */
    fun onSelectionChanged(count: Int) {
        selectionToolbar.visibility = if (count > 0) View.VISIBLE else View.GONE
        selectionToolbar.title = resources.getQuantityString(R.plurals.selected_notes_count, count, count)
    }

    companion object {
        /** The fragment's view-model properties. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(TagsFragment::viewModelLazy)
    }
}

/** The tags list: rows by tag id, with the selection by id (SelectableAdapter). */
class TagsAdapter(private val fragment: TagsFragment) : SelectableAdapter(DIFF) {
    class Holder(view: View) : RecyclerView.ViewHolder(view), SelectableHolder {
        val name: TextView = view.requireViewById(R.id.text_view_tag_name)
        val inNote: CheckBox = view.requireViewById(R.id.checkbox_tag)

        override fun bindSelection(selected: Boolean) {
            itemView.isActivated = selected
        }
    }

    override fun getItemId(position: Int) = (getItem(position) as SelectedTag).tag.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false))

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as Holder
        val item = getItem(i) as SelectedTag
        holder.name.text = item.tag.name
        holder.inNote.visibility = if (fragment.noteId > 0L) View.VISIBLE else View.GONE
        holder.inNote.isChecked = item.inNote
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (selectedIds.isEmpty()) fragment.onItemClick(getItem(position) as SelectedTag) else toggleSelection(getItemId(position))
        }
        holder.itemView.setOnLongClickListener { toggleSelection(getItemId(holder.bindingAdapterPosition)); true }
        super.onBindViewHolder(viewHolder, i)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SelectedTag>() {
            override fun areItemsTheSame(oldItem: SelectedTag, newItem: SelectedTag) = oldItem.tag.id == newItem.tag.id
            override fun areContentsTheSame(oldItem: SelectedTag, newItem: SelectedTag) = oldItem == newItem
        }
    }
}
