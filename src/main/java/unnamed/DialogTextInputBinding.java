/*
 * Holds the inflated dialog_text_input views so callers reach them without lookups; DialogTask
 * reads textInput as the table's column count and editText as its row count.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.qosp.notes.ui.utils.views.ExtendedEditText;

/** View binding for dialog_text_input: two inputs, a line (textInput) and a text (editText). */
public final class DialogTextInputBinding implements ViewBinding {
    /**
     * The view that getRoot returns to whatever hosts the binding.
     */
    public final LinearLayout root;
    public final TextInputEditText textInput;
    public final ExtendedEditText editText;

    public DialogTextInputBinding(LinearLayout root, TextInputEditText textInput, ExtendedEditText editText) {
        this.root = root;
        this.textInput = textInput;
        this.editText = editText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
