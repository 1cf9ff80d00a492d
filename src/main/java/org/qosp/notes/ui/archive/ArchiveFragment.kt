package org.qosp.notes.ui.archive

import androidx.core.os.bundleOf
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
import org.qosp.notes.ui.main.MainFragment
import unnamed.SortMethod
import unnamed.NoteItemBinding
import unnamed.NoteListViewModel
import unnamed.NoteUpdater

/** The archive: the archived notes that are not in the bin; a tap opens one in the editor. */
class ArchiveFragment : MainFragment() {
    override val model: NoteListViewModel by lazy {
        val notes = get<NoteUpdater>()
        val preferences = get<PreferenceRepository>()
        ViewModelProvider(this, viewModelFactory { initializer { ArchiveViewModel(notes, preferences) } })[ArchiveViewModel::class.java]
    }

    override val canCreateNotes: Boolean get() = false

    override fun onItemClick(position: Int, binding: NoteItemBinding) {
        val note = getRecyclerAdapter().getItem(position)
        findNavController().navigate(R.id.action_archive_to_editor, bundleOf("noteId" to note.id))
    }
}

class ArchiveViewModel(private val notes: NoteUpdater, preferences: PreferenceRepository) : NoteListViewModel(preferences) {
    override fun getNotes(sortMethod: SortMethod): Flow<List<Note>> =
        notes.getAllNotes().map { all -> sortNotes(all.filter { it.isArchived && !it.isDeleted }, sortMethod) }
}

/** [notes] as the lists show them: pinned first, then by [sortMethod] (as NoteUpdater.getAll sorts). */
fun sortNotes(notes: List<Note>, sortMethod: SortMethod): List<Note> {
    val key: Comparator<Note> = when (sortMethod.ordinal / 2) {
        0 -> compareBy { it.title }
        1 -> compareBy { it.creationDate }
        else -> compareBy { it.modifiedDate }
    }
    val order = if (sortMethod.ordinal % 2 == 0) key else key.reversed()
    return notes.sortedWith(compareByDescending<Note> { it.isPinned }.then(order))
}
