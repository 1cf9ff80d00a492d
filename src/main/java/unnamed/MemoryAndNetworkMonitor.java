/*
 * Tracks an owner's network status and passes memory-trim callbacks on to it, holding the owner
 * only through a weak reference. Every entry point first checks that the owner still exists. Once
 * it has been collected, release unregisters the callbacks, shuts down the network observer and
 * clears the reference. All methods synchronize on the monitor, so callbacks and refreshes never
 * interleave.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public final class MemoryAndNetworkMonitor implements ComponentCallbacks2 {
    public Context appContext;
    public NetworkObserver networkObserver;
    public boolean released;
    public final WeakReference owner;
    /**
     * Starts true and is replaced by the observer's answer the first time refreshNetworkState
     * builds an observer.
     */
    public boolean online;

    public MemoryAndNetworkMonitor(MonitorOwner owner) {
        this.owner = new WeakReference<>(owner);
        this.online = true;
    }

    public final synchronized void refreshNetworkState() {
        MonitorOwner monitorOwner = (MonitorOwner) this.owner.get();
        if (monitorOwner != null) {
            // The observer is built only once; later calls leave it and online untouched.
            if (this.networkObserver == null) {
                Context context = monitorOwner.context;
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                NetworkObserver networkObserver;
                // The connectivity-backed observer is used only when the system service exists and
                // ACCESS_NETWORK_STATE is granted. Otherwise, or if its constructor throws, the
                // OfflineObserver fallback is used.
                if (cm != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                    try {
                        networkObserver = new ConnectivityObserver(cm, this);
                    } catch (Exception e) {
                        networkObserver = new OfflineObserver(9);
                    }
                } else {
                    networkObserver = new OfflineObserver(9);
                }
                this.networkObserver = networkObserver;
                this.online = networkObserver.isOnline();
            }
        } else {
            release();
        }
    }

    public final synchronized void release() {
        // A second call returns at once, so shutdown and unregistering happen once.
        if (this.released) {
            return;
        }
        this.released = true;
        Context context = this.appContext;
        // Unregisters only when an application context was recorded.
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        NetworkObserver observer = this.networkObserver;
        if (observer != null) {
            observer.shutdown();
        }
        this.owner.clear();
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration newConfig) {
        if (((MonitorOwner) this.owner.get()) == null) {
            release();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        // Low memory is handled as the strongest trim level, TRIM_MEMORY_COMPLETE.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        MonitorOwner owner = (MonitorOwner) this.owner.get();
        if (owner != null) {
            TrimTargets trimTargets = (TrimTargets) owner.trimTargets.getValue();
            // Both targets get the same level, primary first; a null holder skips trimming.
            if (trimTargets != null) {
                trimTargets.primary.trim(level);
                trimTargets.secondary.trim(level);
            }
        } else {
            release();
        }
    }
}
