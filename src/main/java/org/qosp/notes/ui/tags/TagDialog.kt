package org.qosp.notes.ui.tags

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.qosp.notes.R
import org.qosp.notes.data.model.Tag

/**
 * Makes a tag, or renames the one under "TAG" (from newInstance, or from a tag's action sheet: MultiFunction
 * case 21); a blank or taken name is refused in the field.
 */
class TagDialog : DialogFragment() {
    lateinit var nameField: EditText

    val editedTag: Tag? get() = BundleCompat.getSerializable(requireArguments(), "TAG", Tag::class.java)

    /** The tags screen: the parent, or the parent's parent when a tag's action sheet opened the dialog. */
    private val tagsFragment: TagsFragment get() = generateSequence(requireParentFragment()) { it.parentFragment }.filterIsInstance<TagsFragment>().first()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        nameField = EditText(requireContext()).apply { setText(editedTag?.name) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (editedTag == null) R.string.new_tag else R.string.rename_tag)
            .setView(nameField)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // OK closes the dialog only once the name is saved.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                lifecycleScope.launch {
                    val refused = tagsFragment.getViewModel().save(nameField.text.toString(), editedTag)
                    if (refused == null) dismiss() else nameField.error = getString(refused)
                }
            }
        }
        return dialog
    }

    companion object {
        fun newInstance(tag: Tag?) = TagDialog().apply {
            arguments = bundleOf("TAG" to tag)
        }
    }
}
