/*
 * Supplies the end icon of a text field that switches the field's contents between masked and
 * plain text. onEditTextAttached stores the field and refreshes the icon. A click calls
 * togglePasswordMasking, which swaps the field's transformation method. isIconChecked reads that
 * method back, so the field itself, not a separate flag, records whether the text is shown. setUp
 * masks fields with a password input type, and tearDown masks any attached field. A nonzero icon
 * id passed to the constructor replaces the default drawable.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
	public final View.OnClickListener onIconClickListener = v -> togglePasswordMasking();
	public int iconResId = 2131230863;
	public EditText editText;

	@Override
	public final void beforeEditTextChanged() {
		this.refreshIconState();
	}

	@Override
	public final int getIconContentDescriptionResId() {
		return 2131952067;
	}

	@Override
	public final int getIconDrawableResId() {
		return this.iconResId;
	}

	@Override
	public final View.OnClickListener getOnIconClickListener() {
		return this.onIconClickListener;
	}

	@Override
	public final boolean isIconCheckable() {
		return true;
	}

	@Override
	public final boolean isIconChecked() {
		TextView editText = this.editText;
		// Checked means the text is visible, that is, no password transformation is set. With no
		// field attached it also reports checked.
		return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Override
	public final void onEditTextAttached(EditText editText) {
		this.editText = editText;
		this.refreshIconState();
	}

	public PasswordToggleEndIconDelegate(EndCompoundLayout endLayout, int overrideIconResId) {
		super(endLayout);
		if (overrideIconResId != 0) {
			this.iconResId = overrideIconResId;
		}
	}

	@Override
	public final void setUp() {
		TextView editText = this.editText;
		// Masks only when the input type equals one of these four password variation constants.
		// Any other type is left as it is.
		if (editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	@Override
	public final void tearDown() {
		TextView editText = this.editText;
		if (editText != null) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * The eye icon's click: shows the text if it is masked, else masks it, keeping the cursor where
	 * it was, then updates the icon's checked state.
	 */
	public final void togglePasswordMasking() {
		EditText editText = this.editText;
		if (editText == null) {
			return;
		}
		// The cursor position is saved here and set again after the swap. A negative value means
		// there is no selection, so nothing is restored.
		int selection = editText.getSelectionEnd();
		// When the text is visible, it is masked. When it is masked, clearing the transformation
		// method shows it.
		editText.setTransformationMethod(isIconChecked() ? PasswordTransformationMethod.getInstance() : null);
		if (selection >= 0) {
			editText.setSelection(selection);
		}
		this.refreshIconState();
	}
}
