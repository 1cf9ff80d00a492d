package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {
    public int duration;
    public boolean paused;
    /**
     * Weak, so this holder never keeps the manager callback alive.
     */
    public final WeakReference callback;

    public WeakCallbackHolder(int duration, SnackbarManagerCallback managerCallback) {
        this.callback = new WeakReference(managerCallback);
        this.duration = duration;
    }
}
