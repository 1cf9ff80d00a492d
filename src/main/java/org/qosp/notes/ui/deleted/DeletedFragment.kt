package org.qosp.notes.ui.deleted

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.archive.sortNotes
import org.qosp.notes.ui.main.MainFragment
import unnamed.ActionDeletedToEditor
import unnamed.DeletedViewModel
import unnamed.DialogClickListener
import unnamed.SortMethod
import unnamed.NoteItemBinding
import unnamed.NoteListViewModel
import unnamed.NoteUpdater
import kotlin.reflect.KProperty

/**
 * The bin: the notes moved to the bin; a tap opens one in the editor (ActionDeletedToEditor), the
 * selection restores them. [viewModelLazy] empties the bin (DialogClickListener case 0).
 */
class DeletedFragment : MainFragment() {
    @JvmField
    val viewModelLazy: Lazy<DeletedViewModel> = lazy {
        val notes = get<NoteUpdater>()
        ViewModelProvider(this, viewModelFactory { initializer { DeletedViewModel(notes) } })[DeletedViewModel::class.java]
    }

    override val model: NoteListViewModel by lazy {
        val notes = get<NoteUpdater>()
        val preferences = get<PreferenceRepository>()
        ViewModelProvider(this, viewModelFactory { initializer { BinListViewModel(notes, preferences) } })[BinListViewModel::class.java]
    }

    override val canCreateNotes: Boolean get() = false
    override fun getSelectionMenuId() = R.menu.selection_deleted

    /** The toolbar's "Empty bin" item, while the bin shows. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, R.id.action_empty_bin, Menu.NONE, R.string.action_empty_bin)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.action_empty_bin) return false
                showEmptyBinDialog()
                return true
            }
        }, viewLifecycleOwner)
    }

    /** Asks before emptying the bin; confirming empties it (DialogClickListener case 0). */
    fun showEmptyBinDialog(): AlertDialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.action_empty_bin)
        .setMessage(R.string.message_empty_bin)
        .setPositiveButton(R.string.action_empty_bin, DialogClickListener(0, this))
        .setNegativeButton(R.string.action_cancel, null)
        .show()

    override fun onItemClick(position: Int, binding: NoteItemBinding) {
        val note = getRecyclerAdapter().getItem(position)
        findNavController().navigate(ActionDeletedToEditor(null).setNoteId(note.id))
    }

    companion object {
        /** The fragment's view-model properties. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(DeletedFragment::viewModelLazy, DeletedFragment::model)
    }
}

/** The notes in the bin, in the list's sort order. */
class BinListViewModel(private val notes: NoteUpdater, preferences: PreferenceRepository) : NoteListViewModel(preferences) {
    override fun getNotes(sortMethod: SortMethod): Flow<List<Note>> =
        notes.getAllNotes().map { all -> sortNotes(all.filter { it.isDeleted }, sortMethod) }
}
