/*
 * View binding whose root is a LinearLayout holding one ExtendedEditText; getRoot returns that
 * layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import org.qosp.notes.ui.utils.views.ExtendedEditText;

public final class NoteEditorBinding2 implements ViewBinding {
   public final LinearLayout rootView;
   public final ExtendedEditText editText;

   public NoteEditorBinding2(LinearLayout rootView, ExtendedEditText editText) {
      this.rootView = rootView;
      this.editText = editText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
