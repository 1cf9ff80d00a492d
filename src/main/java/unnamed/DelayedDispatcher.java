package unnamed;

import android.os.Handler;

public final class DelayedDispatcher {
    public final Handler handler;
    public final Callback callback;
    /**
     * Starts false. The constructor sets only handler and callback.
     */
    public boolean pending;

    public DelayedDispatcher(Handler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
