/*
 * Registers a callback for internet-capable networks when constructed and unregisters it in
 * shutdown. On each network gained or lost, it rechecks all networks the manager lists, counting
 * the changed one as the event says and the rest by their capabilities. It then writes the result
 * to the listener's online flag under the listener's lock, or releases the listener if its owner
 * has become null. isOnline instead checks the current capabilities on demand.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Coil's RealNetworkObserver: watches the networks with internet access and tells the monitor
 * whenever the device goes online or offline.
 */
public final class ConnectivityObserver implements NetworkObserver {
    public final ConnectivityManager connectivityManager;
    public final MemoryAndNetworkMonitor listener;
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            onConnectivityChange(network, true);
        }

        @Override
        public void onLost(Network network) {
            onConnectivityChange(network, false);
        }
    };

    public ConnectivityObserver(ConnectivityManager connectivityManager, MemoryAndNetworkMonitor listener) {
        this.connectivityManager = connectivityManager;
        this.listener = listener;
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        // Both fields are assigned before registering, so a callback that arrives at once finds
        // the listener set.
        connectivityManager.registerNetworkCallback(request, this.networkCallback);
    }

    @Override
    public boolean isOnline() {
        for (Network network : this.connectivityManager.getAllNetworks()) {
            if (hasInternet(network)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void shutdown() {
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }

    // A lost network may still be listed for a moment, so it is left out by hand.
    private void onConnectivityChange(Network changed, boolean available) {
        boolean online = false;
        for (Network network : this.connectivityManager.getAllNetworks()) {
            // For example, onLost for the only network gives false here even if its capabilities
            // still list internet, so online stays false.
            if (network.equals(changed) ? available : hasInternet(network)) {
                online = true;
                break;
            }
        }
        synchronized (this.listener) {
            if (this.listener.owner.get() == null) {
                this.listener.release();
            } else {
                this.listener.online = online;
            }
        }
    }

    /**
     * Null capabilities count as no internet.
     */
    private boolean hasInternet(Network network) {
        NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
