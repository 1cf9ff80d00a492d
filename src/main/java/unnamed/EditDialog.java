package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog with a content view and a confirm button: the confirm button's click is set
 * after the dialog is shown (DialogTask), so that it can keep the dialog open.
 */
public final class EditDialog extends AlertDialog {
    public EditDialog(Context context) {
        super(context);
    }

    /** Names the confirm (positive) button. */
    public void setConfirmLabel(CharSequence label) {
        setButton(DialogInterface.BUTTON_POSITIVE, label, (DialogInterface.OnClickListener) null);
    }
}
