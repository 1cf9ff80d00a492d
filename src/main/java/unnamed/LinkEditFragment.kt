package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.koin.core.context.GlobalContext
import org.qosp.notes.R

/**
 * The Nextcloud server URL dialog: its OK button (ClickDispatcher case 5) takes https URLs only and
 * stores them through CoroutineBlock case 24 on the sync settings model.
 */
class LinkEditFragment : DialogFragment() {
    private var binding: LinkDialogBinding? = null

    /** The sync settings model, shared with the activity (ArgumentSupplier case 13 gives the owner). */
    @JvmField
    val viewModel: Lazy<SyncSettingsModel> = lazy {
        val model = GlobalContext.get().get<SyncSettingsModel>()
        ViewModelProvider(ArgumentSupplier(13, this).invoke() as ViewModelStoreOwner, viewModelFactory { initializer { model } })[SyncSettingsModel::class.java]
    }

    fun getBinding(): LinkDialogBinding = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI }
        binding = LinkDialogBinding(editText)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.nextcloud_server_url)
            .setView(editText)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // Set on show so that a refused URL leaves the dialog open.
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(5, this)) }
        return dialog
    }

    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

    /** The dialog's one input. */
    class LinkDialogBinding(@JvmField val editText: EditText)
}
