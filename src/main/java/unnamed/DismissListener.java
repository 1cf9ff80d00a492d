package unnamed;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final ExposedDropdownDelegate delegate;

    public DismissListener(ExposedDropdownDelegate exposedDropdownDelegate) {
        this.delegate = exposedDropdownDelegate;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        // Marks the dropdown popup as needing refresh, stamps the dismiss time and unchecks the
        // end icon.
        ExposedDropdownDelegate exposedDropdownDelegate = this.delegate;
        exposedDropdownDelegate.dropdownPopupDirty = true;
        exposedDropdownDelegate.lastTouchTime = System.currentTimeMillis();
        exposedDropdownDelegate.setEndIconChecked(false);
    }
}
