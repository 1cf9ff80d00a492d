package unnamed;

/**
 * Coil's EmptyNetworkObserver (kind 9 of a merged class), used where connectivity cannot be
 * watched: it always reports online, so requests are never held back, and has nothing to shut
 * down.
 */
public final class OfflineObserver implements NetworkObserver {
    public final int kind;

    public OfflineObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void shutdown() {
    }
}
