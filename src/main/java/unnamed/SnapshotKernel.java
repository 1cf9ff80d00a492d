package unnamed;

import androidx.compose.runtime.internal.SnapshotThreadLocal;
import androidx.compose.runtime.snapshots.SnapshotDoubleIndexHeap;
import androidx.compose.runtime.snapshots.SnapshotIdSet;

/**
 * The globals of the Snapshot copy, as Compose runtime's SnapshotKt keeps them for its own
 * snapshots: each thread's current snapshot, the lock over the snapshot state, the ids of the open
 * snapshots, and the heap of ids that snapshots pin (the lowest one still in use).
 */
public final class SnapshotKernel {
    public static final SnapshotThreadLocal threadSnapshot = new SnapshotThreadLocal();
    public static final Object lock = new Object();
    public static SnapshotIdSet openSnapshots = SnapshotIdSet.Companion.getEMPTY();
    public static final SnapshotDoubleIndexHeap pinningTable = new SnapshotDoubleIndexHeap();

    private SnapshotKernel() {
    }

    /** Gives up the pin behind handle; callers hold the lock. */
    public static void releasePinning(int handle) {
        pinningTable.remove(handle);
    }
}
