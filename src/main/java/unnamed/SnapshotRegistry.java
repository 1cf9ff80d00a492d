package unnamed;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;
import java.util.Map;

/**
 * Compose's global snapshot state (SnapshotKt): its lock, the optimistic merge of a snapshot's
 * changes and the open check; the private functions are reached through LibraryAccess.
 */
public final class SnapshotRegistry {
    public static final Object lock = SnapshotKt.getLock();

    private SnapshotRegistry() {
    }

    // Records merged ahead of applying snapshot onto id/invalid, or null when none merge.
    @SuppressWarnings("unchecked")
    public static Map<StateRecord, StateRecord> mergeChanges(long id, MutableSnapshot snapshot, SnapshotIdSet invalid) {
        return (Map<StateRecord, StateRecord>) LibraryAccess.call(null, SnapshotKt.class, "optimisticMerges",
                new Class<?>[] {long.class, MutableSnapshot.class, SnapshotIdSet.class}, id, snapshot, invalid);
    }

    // Throws when snapshot's id is no longer open.
    public static void validateOpen(Snapshot snapshot) {
        LibraryAccess.call(null, SnapshotKt.class, "validateOpen", new Class<?>[] {Snapshot.class}, snapshot);
    }
}
