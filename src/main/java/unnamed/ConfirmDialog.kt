package unnamed

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A yes/no question about a note; [DialogExtensions.show] asks it. */
class ConfirmDialog {
    companion object
}

object DialogExtensions {
    /** Asks to confirm an action on the note titled [title]; [onConfirm] runs on yes. */
    @JvmStatic
    fun show(companion: ConfirmDialog.Companion, title: String, context: Context?, onConfirm: Runnable) {
        MaterialAlertDialogBuilder(context ?: return)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
