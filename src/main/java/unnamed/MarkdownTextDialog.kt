package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.qosp.notes.R
import org.qosp.notes.ui.utils.views.ExtendedEditText

/**
 * The editor's insert-link dialog: a text (the selection, from argument "TEXT") and a URL. On
 * confirm it sets the "MARKDOWN_DIALOG_RESULT" fragment result with the markdown under the same key.
 */
open class MarkdownTextDialog : DialogFragment() {
    lateinit var textInput: ExtendedEditText
    lateinit var urlInput: ExtendedEditText

    protected open val titleRes = R.string.action_insert_link

    /** The markdown for [text] and [url]. */
    protected open fun markdown(text: CharSequence?, url: CharSequence?) = "[$text]($url)"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        textInput = ExtendedEditText(context).apply {
            hint = getString(R.string.hint_link_text)
            setText(requireArguments().getString("TEXT").orEmpty())
        }
        urlInput = ExtendedEditText(context).apply { hint = getString(R.string.hint_link_url) }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(textInput)
            addView(urlInput)
        }
        return AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setView(layout)
            .setPositiveButton(R.string.action_insert) { _, _ ->
                val markdown = markdown(textInput.text, urlInput.text)
                parentFragmentManager.setFragmentResult("MARKDOWN_DIALOG_RESULT", bundleOf("MARKDOWN_DIALOG_RESULT" to markdown))
            }
            .create()
    }

    companion object
}
