/*
 * NotebookFragment plugs a NotebookViewModel into MainFragment as its list model. The view model
 * is built lazily from Koin dependencies and the notebookId navigation argument. It narrows the
 * shared note stream to this notebook's notes, checks with a COUNT query on the database whether a
 * notebook still exists, and forwards deletions to the file repository. Tapping a note opens it in
 * the editor, and a new note is created with this notebook's id.
 */
package org.qosp.notes.ui.notebooks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.qosp.notes.R
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.main.MainFragment
import unnamed.ActionNotebookToEditor
import unnamed.SortMethod
import unnamed.NoteItemBinding
import unnamed.NoteListViewModel
import unnamed.NoteFileRepository
import unnamed.NoteUpdater
import unnamed.NotebookFragmentArgs
import unnamed.SwitchingSuspendLambda

/** One notebook's notes (argument notebookId); the screen closes when the notebook is gone. */
class NotebookFragment : MainFragment() {
    /**
     * Lazy, so the arguments are read only on first use, after the fragment has them; reading them
     * during construction would make requireArguments throw.
     */
    val navArgs: Lazy<NotebookFragmentArgs> = lazy { NotebookFragmentArgs.fromBundle(requireArguments()) }
    /**
     * The factory is used only the first time ViewModelProvider creates the model for this
     * fragment. After that, for example when the fragment is recreated, the stored instance is
     * returned and the freshly fetched dependencies are not used.
     */
    val viewModel: Lazy<NotebookViewModel> = lazy {
        val notes = get<NoteUpdater>()
        val preferences = get<PreferenceRepository>()
        val database = get<AppDatabase>()
        val notebooks = get<NoteFileRepository>()
        val notebookId = navArgs.value.notebookId
        ViewModelProvider(this, viewModelFactory { initializer { NotebookViewModel(notes, database, notebooks, preferences, notebookId) } })[NotebookViewModel::class.java]
    }
    /**
     * The base class reads the list through this property, and the first read forces both lazies
     * above.
     */
    override val model: NoteListViewModel get() = viewModel.value

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed, even if the fragment itself remains.
        viewLifecycleOwner.lifecycleScope.launch(block = SwitchingSuspendLambda(14, null, this) as suspend CoroutineScope.() -> Unit)
    }

    /** A new note is made in this notebook. */
    override fun createNote() {
        // A null note id means the editor starts a new note, with the notebook id attached to it.
        findNavController().navigate(ActionNotebookToEditor(null).setNewNoteNotebookId(navArgs.value.notebookId))
    }

    override fun onItemClick(position: Int, binding: NoteItemBinding) {
        val note = getRecyclerAdapter().getItem(position)
        // The editor receives the tapped note's id under the "noteId" key.
        findNavController().navigate(R.id.action_notebook_to_editor, bundleOf("noteId" to note.id))
    }
}

/**
 * The notes of notebook [notebookId], and whether that notebook still exists; the notebooks
 * screen uses one (with no notebook) to delete notebooks.
 */
class NotebookViewModel(
    private val notes: NoteUpdater,
    private val database: AppDatabase,
    private val notebooks: NoteFileRepository,
    preferences: PreferenceRepository,
    private val notebookId: Long,
) : NoteListViewModel(preferences) {
    /**
     * Filtering runs on each emission after getAll has sorted, so the order is kept. For example,
     * notes with notebook ids 3, null and 3 and notebookId 3 yield the first and third. A note
     * with no notebook never matches.
     */
    override fun getNotes(sortMethod: SortMethod): Flow<List<Note>> =
        notes.getAll(sortMethod).map { all -> all.filter { it.notebookId == notebookId } }

    suspend fun notebookExists(id: Long): Boolean = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM notebooks WHERE id = ?").use {
            it.bindLong(1, id)
            // COUNT(*) returns one row, so step() is true and the result depends on the count; a
            // deleted notebook gives 0, which returns false. use closes the statement either way.
            it.step() && it.getLong(0) > 0
        }
    }

    /** Deletes [selected]; their notes stay, outside any notebook. */
    suspend fun deleteNotebooks(vararg selected: Notebook) {
        // The spread copies the vararg into a new array for the repository call.
        notebooks.deleteNotebooks(arrayOf(*selected))
    }
}
