/*
 * Configures the alert dialog after the view is created: it sets the title, a cancel button, the
 * confirm label, and launches DialogTask in the fragment's lifecycle scope. Focus goes to the
 * field the user should fill next. inflateBinding builds the binding from dialog_text_input and
 * needs both child views to be present.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.qosp.notes.R;
import org.qosp.notes.ui.utils.views.ExtendedEditText;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The markdown toolbar's insert-table dialog: a number of columns and one of rows; DialogTask makes
 * the table on confirm.
 */

public final class TextInputDialogFragment extends ViewBindingFragment<DialogTextInputBinding> {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The getClass call fails fast on a null view.
        view.getClass();
        EditDialog alertDialog = this.dialog;
        alertDialog.getClass();
        alertDialog.setTitle(getString(R.string.action_insert_table));
        // The neutral button only dismisses the dialog. The confirm action is handled by
        // DialogTask.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.action_cancel), (dialog, which) -> dialog.dismiss());
        alertDialog.setConfirmLabel(getString(R.string.action_insert));
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DialogTask(alertDialog, null, this, alertDialog));
        CharSequence text = ((DialogTextInputBinding) binding()).textInput.getText();
        // An empty textInput gets focus. A null or non-empty text sends focus to editText.
        if (text == null || text.length() != 0) {
            ViewUtils.focusDelayed(((DialogTextInputBinding) binding()).editText);
        } else {
            ViewUtils.focusDelayed(((DialogTextInputBinding) binding()).textInput);
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // The layout is inflated without a parent, and its root must be a LinearLayout for the
        // binding's cast.
        View root = getLayoutInflater().inflate(R.layout.dialog_text_input, null, false);
        // id always names the view being looked up, so the exception reports whichever child was
        // missing: edittext first, then inputlayout.
        int id = R.id.edittext;
        ExtendedEditText editText = (ExtendedEditText) ViewBindings.findChildViewById(root, R.id.edittext);
        if (editText != null) {
            id = R.id.inputlayout;
            TextInputEditText textInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.inputlayout);
            if (textInput != null) {
                return new DialogTextInputBinding((LinearLayout) root, textInput, editText);
            }
        }
        // When either child view is missing, the failure is thrown and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
