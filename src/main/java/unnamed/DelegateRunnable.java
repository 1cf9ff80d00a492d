package unnamed;

/**
 * A runnable posted by an end icon mode (lambdas sharing one class, told apart by kind). Kind
 * 17 is posted by the exposed dropdown after each text change: the icon state follows whether the
 * popup is now showing, and a showing popup marks the next toggle as already done.
 */
public final class DelegateRunnable implements Runnable {
    public final int kind;
    public final ExposedDropdownDelegate delegate;

    public DelegateRunnable(int kind, ExposedDropdownDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        boolean popupShowing = this.delegate.autoCompleteTextView.isPopupShowing();
        this.delegate.setEndIconChecked(popupShowing);
        this.delegate.dropdownPopupDirty = popupShowing;
    }
}
