/*
 * When the popup is dismissed, marks the delegate's dropdown popup dirty, records the dismissal
 * time in milliseconds, then unchecks the end icon.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final ExposedDropdownDelegate delegate;

    public DismissListener(ExposedDropdownDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        delegate.dropdownPopupDirty = true;
        delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
        delegate.setEndIconChecked(false);
    }
}
