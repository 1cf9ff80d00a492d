package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * It holds one BaseTransientBottomBar, fixed at construction and never reassigned.
 */
public final class SnackbarManagerCallback {
    public final BaseTransientBottomBar bar;

    public SnackbarManagerCallback(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
