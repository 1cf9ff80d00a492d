/*
 * Holds a bandwidth-meter event listener together with the Handler given alongside it, plus a
 * mutable released flag.
 */
package unnamed;

import android.os.Handler;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class HandlerAndListener {
    public final Handler handler;
    public final BandwidthMeter.EventListener callback;
    /**
     * Starts false. The constructor sets only handler and callback.
     */
    public boolean released;

    public HandlerAndListener(Handler handler, BandwidthMeter.EventListener callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
