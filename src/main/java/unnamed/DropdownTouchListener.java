package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The exposed dropdown field's touch listener (Material DropdownMenuEndIconDelegate): lifting the
 * finger toggles the dropdown, then stamps the toggle so the dismiss that may follow is swallowed.
 */
public final class DropdownTouchListener implements View.OnTouchListener {
    public final ExposedDropdownDelegate delegate;

    public DropdownTouchListener(ExposedDropdownDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A toggle older than 300 ms (or from a clock moved back) no longer counts.
            long elapsed = System.currentTimeMillis() - this.delegate.dropdownPopupActivatedAt;
            if (elapsed < 0 || elapsed > 300) {
                this.delegate.dropdownPopupDirty = false;
            }
            this.delegate.showHideDropdown();
            this.delegate.dropdownPopupDirty = true;
            this.delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
        }
        // The touch still reaches the field.
        return false;
    }
}
