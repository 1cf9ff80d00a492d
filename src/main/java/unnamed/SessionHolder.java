package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * It holds one BaseTransientBottomBar, fixed at construction and never reassigned.
 */
public final class SessionHolder {
    public final BaseTransientBottomBar session;

    public SessionHolder(BaseTransientBottomBar session) {
        this.session = session;
    }
}
