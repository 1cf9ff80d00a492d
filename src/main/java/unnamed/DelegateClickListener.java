package unnamed;

import android.view.View;

/**
 * An end icon's click listener (lambdas sharing one class, told apart by kind). Kind 2 is the
 * exposed dropdown's icon, whose click opens or closes the dropdown.
 */
public final class DelegateClickListener implements View.OnClickListener {
    public final int kind;
    public final ExposedDropdownDelegate delegate;

    public DelegateClickListener(int kind, ExposedDropdownDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        this.delegate.showHideDropdown();
    }
}
