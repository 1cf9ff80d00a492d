package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Compose's MutableSnapshot as the parent of NestedMutableSnapshot snapshots: the runtime-internal members
 * that a nested snapshot uses on itself and its parent, by the names that the copy calls them.
 */
public abstract class WritableSnapshot extends MutableSnapshot {
    public WritableSnapshot(long id, SnapshotIdSet invalidIds, Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
        super(id, invalidIds, readObserver, writeObserver);
    }

    // Counts one more open nested snapshot (MutableSnapshot ignores which one).
    public void retainNested() {
        nestedActivated$runtime_release(this);
    }

    // Counts one nested snapshot less; the last one of an unapplied snapshot abandons it.
    public void releaseNested() {
        nestedDeactivated$runtime_release(this);
    }

    public SnapshotIdSet getInvalidIds() {
        return getInvalid$runtime_release();
    }

    public void setInvalidIds(SnapshotIdSet invalidIds) {
        setInvalid$runtime_release(invalidIds);
    }

    public MutableScatterSet<StateObject> getModified() {
        return getModified$runtime_release();
    }

    // Moves this snapshot to a new id, keeping the old one as previous.
    public void advance() {
        advance$runtime_release();
    }

    public void recordPrevious(long id) {
        recordPrevious$runtime_release(id);
    }

    // Closes this snapshot and releases its pinned handle.
    public void discard() {
        closeAndReleasePinning$runtime_release();
    }
}
