/*
 * Builds a BottomSheetDialog for a dialog fragment. onCreateDialog picks a theme, creates the
 * dialog, then sets its cancel flags, its bottom sheet callback and its edge-to-edge flag through
 * LibraryAccess.setField. dismiss ends in the superclass dismiss.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

public class BottomSheetDialogFragment extends AppCompatDialogFragment {
   @Override
   public final void dismiss() {
      Dialog dialog = getDialog();
      if (dialog instanceof BottomSheetDialog) {
         boolean hideable = ((BottomSheetDialog)dialog).getBehavior().isHideable();
      }

      super.dismiss();
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.requireContext();
      int theme = getTheme();
      if (theme == 0) {
         // Falls back to a fixed style when the context theme sets none
         TypedValue value = new TypedValue();
         if (context.getTheme().resolveAttribute(2130968711, value, true)) {
            theme = value.resourceId;
         } else {
            theme = 2132017766;
         }
      }
      BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
      // Each field is given by its name as a string, so these names must match fields that
      // BottomSheetDialog declares.
      LibraryAccess.setField(dialog, BottomSheetDialog.class, "cancelable", true);
      LibraryAccess.setField(dialog, BottomSheetDialog.class, "canceledOnTouchOutside", true);
      // The callback is given the same dialog it is installed on.
      LibraryAccess.setField(dialog, BottomSheetDialog.class, "bottomSheetCallback", new HideCancelCallback(dialog));
      dialog.getDelegate().requestWindowFeature(1);
      // Reads one boolean from the dialog's own theme, which is false when the attribute is
      // absent, and stores it as edgeToEdgeEnabled.
      LibraryAccess.setField(dialog, BottomSheetDialog.class, "edgeToEdgeEnabled", dialog.getContext().getTheme().obtainStyledAttributes(new int[]{2130969045}).getBoolean(0, false));
      return dialog;
   }
}
