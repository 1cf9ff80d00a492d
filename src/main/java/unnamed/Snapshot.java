/*
 * The base state every snapshot shares: its id, the set of ids invalid for it, and a handle into a
 * shared pinning table. The constructor pins the lowest id it finds, doing so under
 * SnapshotKernel.lock. closeAndReleasePinning removes the id from the open snapshots and frees the
 * pin under that same lock. makeCurrent and restoreCurrent swap the snapshot held in the
 * thread-local slot. Subclasses supply applying, validation, observers and nesting.
 */
package unnamed;

import androidx.compose.runtime.internal.SnapshotThreadLocal;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;

import kotlin.jvm.functions.Function1;

/**
 * Compose runtime's Snapshot (with long snapshot ids): its id, the ids invalid for it, and the
 * pinning of the lowest id still in use.
 */
public abstract class Snapshot {
    public boolean disposed;
    public long snapshotId;
    public SnapshotIdSet invalid;
    public int pinningTrackingHandle;

    /**
     * An id of 0 pins nothing and leaves pinningTrackingHandle at -1.
     */
    public Snapshot(long id, SnapshotIdSet invalid) {
        this.invalid = invalid;
        this.snapshotId = id;
        int pinnedSlot;
        if (id != 0) {
            // Pins the lowest id of the snapshot's invalid set, or this id when the set is empty.
            SnapshotIdSet idSet = getInvalid();
            long lowerBound = (Long) LibraryAccess.field(idSet, SnapshotIdSet.class, "lowerBound");
            long[] belowBound = (long[]) LibraryAccess.field(idSet, SnapshotIdSet.class, "belowBound");
            long lowest = id;
            // The set's fields are read reflectively. The order is belowBound's first entry, then
            // lowerSet's lowest bit plus lowerBound, then upperSet's lowest bit plus lowerBound +
            // 64. Example: lowerBound 128, lowerSet 0 and upperSet 0b100 give 2 + 192 = 194.
            if (belowBound != null) {
                lowest = belowBound[0];
            } else {
                long lowerSet = (Long) LibraryAccess.field(idSet, SnapshotIdSet.class, "lowerSet");
                if (lowerSet != 0) {
                    lowest = Long.numberOfTrailingZeros(lowerSet) + lowerBound;
                } else {
                    long upperSet = (Long) LibraryAccess.field(idSet, SnapshotIdSet.class, "upperSet");
                    if (upperSet != 0) {
                        lowerBound += 64;
                        lowest = Long.numberOfTrailingZeros(upperSet) + lowerBound;
                    }
                }
            }
            // The pinning table is shared, so it is changed only under the kernel lock. The
            // returned slot is kept so the pin can be released later.
            synchronized (SnapshotKernel.lock) {
                pinnedSlot = SnapshotKernel.pinningTable.add(lowest);
            }
        } else {
            pinnedSlot = -1;
        }
        this.pinningTrackingHandle = pinnedSlot;
    }

    public static void restoreCurrent(Snapshot snapshot) {
        SnapshotKernel.threadSnapshot.set(snapshot);
    }

    public abstract void applyChanges();

    /**
     * Closing comes first, then the pin is released, and both steps happen under one hold of the
     * lock.
     */
    public final void closeAndReleasePinning() {
        synchronized (SnapshotKernel.lock) {
            closeLocked();
            releasePinnedSnapshotsForCloseLocked();
        }
    }

    public abstract Function1 getReadObserver();

    public long getSnapshotId() {
        return this.snapshotId;
    }

    public abstract Function1 getWriteObserver();

    public abstract boolean isValid();

    /**
     * Returns the previously current snapshot (possibly null), to be handed back later through
     * restoreCurrent.
     */
    public final Snapshot makeCurrent() {
        SnapshotThreadLocal threadSnapshot = SnapshotKernel.threadSnapshot;
        Snapshot snapshot = (Snapshot) threadSnapshot.get();
        threadSnapshot.set(this);
        return snapshot;
    }

    /**
     * Callers hold SnapshotKernel.lock, as closeAndReleasePinning does. The handle is reset to -1,
     * so the pin is released at most once, and a negative handle (from id 0, or after a release)
     * does nothing.
     */
    public final void releasePinnedSnapshotLocked() {
        int i = this.pinningTrackingHandle;
        if (i >= 0) {
            SnapshotKernel.releasePinning(i);
            this.pinningTrackingHandle = -1;
        }
    }

    public abstract void recordModified(StateObject record);

    public abstract Snapshot takeNestedSnapshot(Function1 readObserver);

    public abstract void validate();

    public abstract void commitState();

    public abstract void discard();

    public void closeLocked() {
        SnapshotKernel.openSnapshots = SnapshotKernel.openSnapshots.clear(getSnapshotId());
    }

    public void releasePinnedSnapshotsForCloseLocked() {
        releasePinnedSnapshotLocked();
    }

    public SnapshotIdSet getInvalid() {
        return this.invalid;
    }

    public void setInvalid(SnapshotIdSet invalid) {
        this.invalid = invalid;
    }

    public void setSnapshotId(long id) {
        this.snapshotId = id;
    }

    public int getWriteCount() {
        return 0;
    }

    /**
     * This base snapshot keeps no write count, so any attempt to set one throws.
     */
    public void setWriteCount(int i) {
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }
}
