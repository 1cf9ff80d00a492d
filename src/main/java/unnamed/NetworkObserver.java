package unnamed;

/**
 * Coil's NetworkObserver: tells whether the device is online until shut down.
 */
public interface NetworkObserver {
    boolean isOnline();

    void shutdown();
}
