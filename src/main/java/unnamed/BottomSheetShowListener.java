/*
 * Shown listener that forces a Material bottom-sheet dialog fully open as soon as it appears.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
   @Override
   public final void onShow(DialogInterface dialog) {
      View sheet = ((BottomSheetDialog)dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
      // If the dialog has no standard sheet view, nothing changes.
      if (sheet != null) {
         BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
      }

   }
}
