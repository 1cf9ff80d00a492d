/*
 * Shows an AlertDialog with a single text field, prefilled with the notebook passed in the
 * arguments when there is one. On OK it checks the trimmed name, then either inserts a new
 * notebook or saves a renamed copy of the old one. The OK listener is installed after the dialog
 * shows, so a refused name leaves the dialog open with the error on the field. save runs in the
 * fragment's lifecycleScope and dismisses only after the repository call returns.
 */
package org.qosp.notes.ui.notebooks

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Notebook
import unnamed.NoteFileRepository
import unnamed.NotebookRepository

/**
 * The notebook dialog (NotebookFragmentFactory.newInstance): creates a notebook, or renames the
 * one under "NOTEBOOK". A blank name, or one that another notebook has, is refused in the field.
 */
class NotebookDialog : DialogFragment() {
    lateinit var nameField: EditText

    /**
     * Read from the arguments on every access; null when no "NOTEBOOK" parcelable was passed,
     * which selects create mode and the "new notebook" title.
     */
    val notebook: Notebook? get() = BundleCompat.getParcelable(requireArguments(), "NOTEBOOK", Notebook::class.java)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        nameField = EditText(requireContext()).apply { setText(notebook?.name) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (notebook == null) R.string.new_notebook else R.string.rename_notebook)
            .setView(nameField)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // OK closes the dialog only once the name is saved.
        dialog.setOnShowListener {
            // The button exists only once the dialog is shown, and setting its listener here
            // replaces AlertDialog's default handling, which would dismiss on every press.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { lifecycleScope.launch { save() } }
        }
        return dialog
    }

    suspend fun save() {
        // Trimming means "   " counts as empty and is refused, while " Work " is stored as "Work".
        val name = nameField.text.toString().trim()
        val old = notebook
        val repository = get<NoteFileRepository>()
        when {
            name.isEmpty() -> nameField.error = getString(R.string.message_notebook_name_empty)
            // old?.id is null when creating; when renaming it is the notebook's own id, given so
            // the check can tell that notebook apart from the others.
            get<NotebookRepository>().existsOtherNotebook(name, old?.id) ->
                nameField.error = getString(R.string.message_notebook_already_exists)
            else -> {
                if (old == null) {
                    repository.insertNotebook(Notebook(name))
                } else {
                    // copy keeps the id and every other field, changing only the name.
                    repository.updateNotebooks(arrayOf(old.copy(name = name)))
                }
                dismiss()
            }
        }
    }
}
