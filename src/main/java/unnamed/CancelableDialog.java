package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Material's BottomSheetDialog as its listeners see it: whether it can be cancelled, and whether a
 * touch outside cancels it (read from the theme once, unless set).
 */
public class CancelableDialog extends AppCompatDialog {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    public CancelableDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Cancelling on an outside touch makes the dialog cancelable, as Dialog does.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }
}
