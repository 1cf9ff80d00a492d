package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {
    public int count;
    public boolean dirty;
    /**
     * Weak, so this holder never keeps the session holder alive.
     */
    public final WeakReference ref;

    public WeakCallbackHolder(int count, SessionHolder sessionHolder) {
        this.ref = new WeakReference(sessionHolder);
        this.count = count;
    }
}
