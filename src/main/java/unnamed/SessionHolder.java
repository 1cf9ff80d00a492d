package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * It holds one BaseTransientBottomBar, fixed at construction and never reassigned.
 */
public final class SessionHolder {
    public final BaseTransientBottomBar bar;

    public SessionHolder(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
