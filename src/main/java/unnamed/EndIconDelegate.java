package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Material's textfield EndIconDelegate (package-private there): the behaviour behind one end-icon
 * mode of a text field (exposed dropdown, password toggle). EndCompoundLayout installs it.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final EndCompoundLayout endLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(EndCompoundLayout endLayout) {
        this.textInputLayout = endLayout.textInputLayout;
        this.endLayout = endLayout;
        this.context = endLayout.getContext();
        this.endIconView = endLayout.endIconView;
    }

    public abstract int getIconDrawableResId();

    public abstract int getIconContentDescriptionResId();

    public abstract View.OnClickListener getOnIconClickListener();

    public abstract boolean isIconChecked();

    // Called once the field's EditText is known.
    public abstract void onEditTextAttached(EditText editText);

    // Called when the delegate becomes the active end icon mode, and tearDown when it stops being it.
    public abstract void setUp();

    public abstract void tearDown();

    public boolean isIconCheckable() {
        return false;
    }

    // Only these box background modes allow this end icon; Material's default allows all.
    public boolean isBoxBackgroundModeSupported(int boxBackgroundMode) {
        return true;
    }

    // The EditText's focus listener of this mode; null when the mode has none.
    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return null;
    }

    // The field's accessibility delegate of this mode; null when the mode has none.
    public AccessibilityCallback getAccessibilityDelegate() {
        return null;
    }

    // Text-change hooks, before and after each change of the EditText's text, and accessibility
    // hooks called by AccessibilityCallback. As in Material's base, a mode that does not override
    // one ignores that event.
    public void beforeEditTextChanged() {
    }

    public void afterEditTextChanged() {
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    }

    // Brings the icon view's checked state in line with this mode's.
    public final void refreshIconState() {
        this.endIconView.setCheckable(isIconCheckable());
        this.endIconView.setChecked(isIconChecked());
    }
}
