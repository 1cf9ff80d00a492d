package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom-sheet dialog's sheet callback (Material's BottomSheetDialog.bottomSheetCallback): once
 * the sheet has been swiped away (hidden), the dialog is cancelled.
 */
public final class HideCancelCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Dialog dialog;

    public HideCancelCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Only the end state matters here; the slide itself is drawn by the behaviour.
    }
}
