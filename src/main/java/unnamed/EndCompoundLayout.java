package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Material's textfield EndCompoundLayout (package-private there): the end part of a text field,
 * holding the end icon view and the EndIconDelegate that gives the icon its behaviour.
 */
public class EndCompoundLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    public EndIconDelegate endIconDelegate;

    // Forwards the field's text changes to the active delegate.
    private final TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (endIconDelegate != null) {
                endIconDelegate.beforeEditTextChanged();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the before and after hooks reach the delegate.
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (endIconDelegate != null) {
                endIconDelegate.afterEditTextChanged();
            }
        }
    };

    public EndCompoundLayout(TextInputLayout textInputLayout) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        this.endIconView = new CheckableImageButton(getContext());
        addView(this.endIconView);
    }

    // Makes delegate the active end icon mode: the previous one is torn down, the icon takes the
    // new mode's drawable, description and click listener, and the field's EditText is handed over.
    public void setEndIconDelegate(EndIconDelegate delegate) {
        EditText editText = this.textInputLayout.getEditText();
        if (this.endIconDelegate != null) {
            this.endIconDelegate.tearDown();
        }
        this.endIconDelegate = delegate;
        delegate.setUp();
        this.endIconView.setImageResource(delegate.getIconDrawableResId());
        this.endIconView.setContentDescription(getResources().getText(delegate.getIconContentDescriptionResId()));
        this.endIconView.setOnClickListener(delegate.getOnIconClickListener());
        if (editText != null) {
            editText.removeTextChangedListener(this.editTextWatcher);
            editText.addTextChangedListener(this.editTextWatcher);
            editText.setOnFocusChangeListener(delegate.getOnEditTextFocusChangeListener());
            delegate.onEditTextAttached(editText);
        }
        if (delegate.getAccessibilityDelegate() != null) {
            this.textInputLayout.setTextInputAccessibilityDelegate(delegate.getAccessibilityDelegate());
        }
        delegate.refreshIconState();
    }
}
