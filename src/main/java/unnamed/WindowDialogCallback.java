/*
 * Abstract base that only passes its Window to BaseWindowCallback.
 */
package unnamed;

import android.view.Window;

public abstract class WindowDialogCallback extends BaseWindowCallback {
    public WindowDialogCallback(Window window) {
        super(window);
    }
}
