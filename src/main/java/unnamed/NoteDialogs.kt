/*
 * Opens the move-to-notebook dialog for note lists. In a coroutine tied to the fragment, it reads
 * every notebook's name and id from the database. It then lists them after an unassigned choice
 * and passes the picked notebook id, or null, to the actions model.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.room.util.performSuspending
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.qosp.notes.R
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Note

/** Dialogs about notes that the note lists open. */
object NoteDialogs {
    /** Asks for the notebook (or none) to move [notes] to, and moves them there. */
    @JvmStatic
    fun showMoveDialog(fragment: NoteListFragment, vararg notes: Note) {
        fragment.lifecycleScope.launch {
            val database = GlobalContext.get().get<AppDatabase>()
            val notebooks = performSuspending(database, true, false) { connection ->
                connection.prepare("SELECT notebookName, id FROM notebooks ORDER BY notebookName").use {
                    // Rows become (name, id) pairs in name order, so a pair's index matches its
                    // dialog row minus one.
                    buildList { while (it.step()) add(it.getText(0) to it.getLong(1)) }
                }
            }
            // Row 0 is the unassigned entry. With notebooks Home and Work the rows are
            // [unassigned, Home, Work], so tapping row 2 moves the notes to Work's id and tapping
            // row 0 passes null.
            val names = (listOf(fragment.getString(R.string.notebooks_unassigned)) + notebooks.map { it.first }).toTypedArray<CharSequence>()
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.action_move_to_notebook)
                .setItems(names) { _, which ->
                    val notebookId = if (which == 0) null else notebooks[which - 1].second
                    // The spread passes every note given to showMoveDialog, so one pick moves them
                    // all.
                    fragment.getActionsModel().moveNotes(notebookId, *notes)
                }
                // DialogClickListener case 1 opens the notebooks screen.
                .setNeutralButton(R.string.nav_notebooks, DialogClickListener(1, fragment))
                .show()
        }
    }
}
