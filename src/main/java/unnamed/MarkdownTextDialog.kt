package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.qosp.notes.R
import org.qosp.notes.ui.utils.views.ExtendedEditText

/**
 * The editor's insert-link dialog: a text (the selection, from argument "TEXT") and a URL. On
 * confirm DialogClickListener case 4 sets the "MARKDOWN_DIALOG_RESULT" fragment result with the
 * markdown under the same key.
 */
open class MarkdownTextDialog : DialogFragment() {
    lateinit var textInput: ExtendedEditText
    lateinit var urlInput: ExtendedEditText

    protected open val titleRes = R.string.action_insert_link
    protected open val textHintRes = R.string.hint_link_text

    /** The DialogClickListener case that writes this dialog's markdown. */
    protected open val resultKind = 4

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        textInput = ExtendedEditText(context).apply {
            hint = getString(textHintRes)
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
            .setPositiveButton(R.string.action_insert, DialogClickListener(resultKind, this))
            .create()
    }

    companion object
}
