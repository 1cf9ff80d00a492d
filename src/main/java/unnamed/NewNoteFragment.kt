package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.koin.core.context.GlobalContext
import org.qosp.notes.R

/**
 * The Nextcloud account dialog: the username and password typed in (firstInputText,
 * secondInputText) are checked with the account service (SwitchingSuspendLambda case 13).
 */
open class NewNoteFragment : DialogFragment() {
    val accountService: Lazy<NextcloudAccountSync> = lazy { GlobalContext.get().get<NextcloudAccountSync>() }
    @JvmField var firstInputText: String = ""
    @JvmField var secondInputText: String = ""
    private var binding: DialogInputBinding? = null

    fun getBinding(): DialogInputBinding = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val username = EditText(requireContext()).apply { setHint(R.string.nextcloud_username) }
        val password = EditText(requireContext()).apply {
            setHint(R.string.nextcloud_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding = DialogInputBinding(username, password)
        val inputs = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(username)
            addView(password)
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.nextcloud_account)
            .setView(inputs)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // ClickDispatcher case 4 checks the account; the dialog stays open until it succeeds.
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(4, this)) }
        return dialog
    }

    /** The dialog's two inputs: username and password. */
    class DialogInputBinding(@JvmField val firstInput: EditText, @JvmField val secondInput: EditText)
}
