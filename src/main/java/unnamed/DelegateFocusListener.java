package unnamed;

import android.view.View;

/**
 * An end icon mode's EditText focus listener (lambdas sharing one class, told apart by kind).
 * Kind 1 is the exposed dropdown's: losing focus closes the dropdown state and clears the dirty flag.
 */
public final class DelegateFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ExposedDropdownDelegate delegate;

    public DelegateFocusListener(int kind, ExposedDropdownDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.delegate.refreshIconState();
        if (!hasFocus) {
            this.delegate.setEndIconChecked(false);
            this.delegate.dropdownPopupDirty = false;
        }
    }
}
