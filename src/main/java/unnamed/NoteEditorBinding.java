/*
 * A view binding for a LinearLayout root holding an ExtendedEditText; both views arrive through
 * the constructor, and getRoot returns the layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import org.qosp.notes.ui.utils.views.ExtendedEditText;

public final class NoteEditorBinding implements ViewBinding {
    
    public final LinearLayout root;
    public final ExtendedEditText editText;

    public NoteEditorBinding(LinearLayout root, ExtendedEditText editText) {
        this.root = root;
        this.editText = editText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
