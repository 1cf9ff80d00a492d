package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

public class BottomSheetDialogFragment extends BaseDialogFragment {
   @Override
   public final void dismiss() {
      // Always ends through dismissInternal with both flags false.
      Dialog dialog = this.dialog;
      if (dialog instanceof BottomSheetDialog) {
         boolean hideable = ((BottomSheetDialog)dialog).getBehavior().hideable;
      }

      this.dismissInternal(false, false);
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // requireContext throws if the fragment is not attached.
      Context context = this.requireContext();
      int theme = this.theme;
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
      dialog.p = true;
      dialog.q = true;
      dialog.v = new DismissListener(dialog);
      // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before content is set.
      dialog.getDelegate().requestWindowFeature(1);
      dialog.t = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{2130969045}).getBoolean(0, false);
      return dialog;
   }
}
