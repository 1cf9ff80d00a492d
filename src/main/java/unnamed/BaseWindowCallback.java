package unnamed;

import android.view.Window;

/**
 * Base of helpers that act on one window: it keeps the window they were made for.
 */
public abstract class BaseWindowCallback {
    public final Window window;

    public BaseWindowCallback(Window window) {
        this.window = window;
    }
}
