package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import org.qosp.notes.R;
import org.qosp.notes.ui.utils.views.ExtendedEditText;

public final class TextInputDialogFragment extends ViewBindingFragment<DialogTextInputBinding> {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getClass() here only throws NullPointerException when view is null; the same holds for
        // the dialog below.
        view.getClass();
        EditDialog alertDialog = this.dialog;
        alertDialog.getClass();
        alertDialog.setTitle(getString(R.string.title_title));
        // The -3 button is the dialog's neutral button, which dismisses.
        alertDialog.setButton(-3, getString(R.string.action_cancel), new DismissListener(1));
        alertDialog.setConfirmLabel(getString(R.string.action_rename));
        NodeUtils.lifecycleScope(this).launch(new DialogTask(alertDialog, null, this, alertDialog));
        CharSequence text = ((DialogTextInputBinding) binding()).textInput.getText();
        // textInput gets focus only when its text is empty. Null or non-empty text sends focus to
        // editText.
        if (text == null || text.length() != 0) {
            ViewUtils.focusDelayed(((DialogTextInputBinding) binding()).editText);
        } else {
            ViewUtils.focusDelayed(((DialogTextInputBinding) binding()).textInput);
        }
    }

    @Override
    public final LayoutBinding inflateBinding(LayoutInflater inflater) {
        View root1 = getLayoutInflater().inflate(R.layout.dialog_text_input, null, false);
        // id follows the view being looked up, so the report names the first view that is missing.
        int id = R.id.edittext;
        ExtendedEditText editText = (ExtendedEditText) ViewBinder.findChildViewById(root1, R.id.edittext);
        if (editText != null) {
            id = R.id.inputlayout;
            TextInputEditText textInput = (TextInputEditText) ViewBinder.findChildViewById(root1, R.id.inputlayout);
            if (textInput != null) {
                return new DialogTextInputBinding((LinearLayout) root1, textInput, editText);
            }
        }
        // When either child view is missing, the failure is reported and no binding is returned.
        ErrorUtils.report("Missing required view with ID: ".concat(root1.getResources().getResourceName(id)));
        return null;
    }
}
