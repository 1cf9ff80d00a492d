/*
 * Runs an exposed dropdown menu as a text field's end icon, and works only when the field's
 * EditText is an AutoCompleteTextView. Icon clicks, touches and accessibility events all end in
 * showHideDropdown, which flips isEndIconChecked and opens or closes the popup to match. setUp
 * builds the fade animators and fetches the AccessibilityManager, so it must run before
 * onEditTextAttached, afterEditTextChanged or any accessibility callback. tearDown removes the
 * touch and dismiss listeners added on attach. dropdownPopupDirty and dropdownPopupActivatedAt
 * together drop one extra toggle that arrives within 300 ms of a toggle started by an
 * accessibility event.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownDelegate extends EndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public ValueAnimator fadeInAnim;
    public ValueAnimator fadeOutAnim;
    public AccessibilityManager accessibilityManager = null;
    public final int animationFadeInDuration;
    public final int animationFadeOutDuration;
    public final TimeInterpolator animationFadeInterpolator;
    public boolean editTextHasFocus = false;
    public boolean isEndIconChecked = false;
    /**
     * Set right after an accessibility event toggles the popup, so that the next showHideDropdown
     * call within 300 ms is swallowed and the popup does not flip straight back.
     */
    public boolean dropdownPopupDirty = false;
    public final DelegateClickListener onIconClickListener = new DelegateClickListener(2, this);
    public final DelegateFocusListener onEditTextFocusChangeListener = new DelegateFocusListener(1, this);
    public final AccessibilityCallback accessibilityDelegate = new AccessibilityCallback(6, this);
    /**
     * Long.MAX_VALUE until the first accessibility toggle, which makes the elapsed time in
     * showHideDropdown negative and so clears any stale dirty flag.
     */
    public long dropdownPopupActivatedAt = Long.MAX_VALUE;

    public ExposedDropdownDelegate(EndCompoundLayout endCompoundLayout) {
        super(endCompoundLayout);
        // The fade-in and fade-out durations are read from the same theme attribute, falling back
        // to 67 ms and 50 ms respectively.
        this.animationFadeInDuration = MotionUtils.resolveThemeDuration(endCompoundLayout.getContext(), 2130969461, 67);
        this.animationFadeOutDuration = MotionUtils.resolveThemeDuration(endCompoundLayout.getContext(), 2130969461, 50);
        this.animationFadeInterpolator = MotionUtils.resolveThemeInterpolator(endCompoundLayout.getContext(), 2130969470, AnimationUtils.LINEAR_INTERPOLATOR);
    }

    @Override
    public void afterEditTextChanged() {
        // With touch exploration on, a field whose input type is not 0 has its popup dismissed
        // after each text change unless the end icon has focus. The runnable is posted in every
        // case, so it runs later on the field's message queue.
        if (this.accessibilityManager.isTouchExplorationEnabled() && this.autoCompleteTextView.getInputType() != 0 && !this.endIconView.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        this.autoCompleteTextView.post(new DelegateRunnable(17, this));
    }

    @Override
    public int getIconContentDescriptionResId() {
        return 2131951817;
    }

    @Override
    public int getIconDrawableResId() {
        return 2131231083;
    }

    @Override
    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.onEditTextFocusChangeListener;
    }

    @Override
    public View.OnClickListener getOnIconClickListener() {
        return this.onIconClickListener;
    }

    @Override
    public AccessibilityCallback getAccessibilityDelegate() {
        return this.accessibilityDelegate;
    }

    @Override
    public boolean isBoxBackgroundModeSupported(int boxBackgroundMode) {
        return boxBackgroundMode != 0;
    }

    @Override
    public boolean isIconChecked() {
        return this.isEndIconChecked;
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        // Any other EditText only logs an error and leaves autoCompleteTextView null; tearDown and
        // showHideDropdown both check for that null and do nothing.
        if (editText instanceof AutoCompleteTextView) {
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
            this.autoCompleteTextView = autoCompleteTextView;
            autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(this));
            autoCompleteTextView.setOnDismissListener(new DismissListener(this));
            autoCompleteTextView.setThreshold(0);
            TextInputLayout textInputLayout = this.textInputLayout;
            textInputLayout.setErrorIconDrawable(null);
            if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
                this.endIconView.setImportantForAccessibility(2);
            }
            textInputLayout.setEndIconVisible(true);
            return;
        }
        ErrorUtils.logError("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
        // A field with input type 0 reports itself to accessibility services as a Spinner.
        if (this.autoCompleteTextView.getInputType() == 0) {
            info.setClassName(Spinner.class.getName());
        }
        // Any hint text is cleared from the node when the node is showing its hint.
        if (info.isShowingHintText()) {
            info.setHintText(null);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled()) {
            if (this.autoCompleteTextView.getInputType() != 0) {
                return;
            }
            // Only fields with input type 0 get this far. Event type 1 always toggles the popup.
            // Either focus event toggles it only while the icon is checked and the popup is not
            // showing, which reopens it. Each such toggle stamps the time and sets the dirty flag
            // for showHideDropdown.
            boolean focusEvent = accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8;
            if (accessibilityEvent.getEventType() == 1 || (focusEvent && this.isEndIconChecked && !this.autoCompleteTextView.isPopupShowing())) {
                showHideDropdown();
                this.dropdownPopupDirty = true;
                this.dropdownPopupActivatedAt = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void setUp() {
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeIn.setInterpolator(this.animationFadeInterpolator);
        fadeIn.setDuration(this.animationFadeInDuration);
        fadeIn.addUpdateListener(new FadeUpdateListener(2, this));
        this.fadeInAnim = fadeIn;
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOut.setInterpolator(this.animationFadeInterpolator);
        fadeOut.setDuration(this.animationFadeOutDuration);
        fadeOut.addUpdateListener(new FadeUpdateListener(2, this));
        this.fadeOutAnim = fadeOut;
        fadeOut.addListener(new TypedAnimatorListener(4, this));
        // accessibilityManager is assigned only here, so setUp must run before onEditTextAttached or any
        // accessibility callback.
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override
    public void tearDown() {
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;
        // Null when onEditTextAttached was given a non-AutoCompleteTextView or never called.
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it cancels any running fade-in and
     * starts the fade-out, so setUp must already have created both animators.
     */
    public void setEndIconChecked(boolean checked) {
        if (this.isEndIconChecked != checked) {
            this.isEndIconChecked = checked;
            this.fadeInAnim.cancel();
            this.fadeOutAnim.start();
        }
    }

    /**
     * Toggles the popup open or closed, unless this call closely follows an accessibility toggle.
     */
    public void showHideDropdown() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        // Example: an accessibility toggle at t=1000 sets the dirty flag. A call at t=1200 has
        // elapsed 200, so it returns early and clears the flag. A call at t=1400 has elapsed 400,
        // so the flag is cleared first and the popup toggles.
        long elapsed = System.currentTimeMillis() - this.dropdownPopupActivatedAt;
        if (elapsed < 0 || elapsed > 300) {
            this.dropdownPopupDirty = false;
        }
        if (this.dropdownPopupDirty) {
            this.dropdownPopupDirty = false;
            return;
        }
        setEndIconChecked(!this.isEndIconChecked);
        if (this.isEndIconChecked) {
            // Opening requests focus on the field before showing the dropdown. Closing only
            // dismisses it.
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
    }
}
