package unnamed;

import android.os.Handler;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class DelayedDispatcher {
    public final Handler handler;
    public final BandwidthMeter.EventListener listener;
    /**
     * Starts false. The constructor sets only handler and listener.
     */
    public boolean released;

    public DelayedDispatcher(Handler handler, BandwidthMeter.EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
