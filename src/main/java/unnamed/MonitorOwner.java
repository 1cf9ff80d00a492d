package unnamed;

import android.content.Context;

import kotlin.Lazy;

/**
 * Coil's RealImageLoader as MemoryAndNetworkMonitor sees it: the application context and the
 * memory caches, made on first use.
 */
public class MonitorOwner {
    public final Context context;
    public final Lazy trimTargets;

    public MonitorOwner(Context context, Lazy trimTargets) {
        this.context = context;
        this.trimTargets = trimTargets;
    }
}
