/*
 * Applying merges this child's modified state into its parent, not into global state. Merged
 * record changes are computed outside SnapshotRegistry.lock. Under the lock the child is
 * validated, its records are applied, its modified set is handed to the parent, the parent is
 * advanced if needed, and invalid ids, previous ids and pinned handles are transferred. After a
 * successful apply or a dispose, the parent's nested hold is released once.
 */
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.snapshots.SnapshotApplyResult;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Compose runtime's NestedMutableSnapshot.
 * Nested snapshot whose changes are merged into its parent; it holds a nested count on the parent
 * from construction until finished or applied.
 */
public final class NestedMutableSnapshot extends WritableSnapshot {
    public final WritableSnapshot parent;
    /**
     * Ensures releaseNested runs at most once, whether dispose or a successful apply happens
     * first.
     */
    public boolean finished;

    public NestedMutableSnapshot(long id, SnapshotIdSet invalidIds, Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver, WritableSnapshot parent) {
        super(id, invalidIds, readObserver, writeObserver);
        this.parent = parent;
        // Paired with the releaseNested call guarded by finished.
        parent.retainNested();
    }

    @Override
    public void dispose() {
        // A repeated dispose returns here and does nothing.
        if(this.getDisposed$runtime_release()) {
            return;
        }
        super.dispose();
        if(!this.finished) {
            this.finished = true;
            this.parent.releaseNested();
        }
    }

    @Override
    public SnapshotApplyResult apply() {
        WritableSnapshot parent = this.parent;
        // When the parent is already applied or disposed, nothing is touched and a Failure naming
        // this snapshot is returned.
        if(!parent.getApplied$runtime_release() && !parent.getDisposed$runtime_release()) {
            MutableScatterSet<StateObject> modified = this.getModified();
            long snapshotId = this.getSnapshotId();
            // Changes are computed before taking the lock, and only when a modified set exists.
            Map<StateRecord, StateRecord> changes = modified == null ? null : SnapshotRegistry.mergeChanges(this.parent.getSnapshotId(), this, this.parent.getInvalidIds());
            Object lock = SnapshotRegistry.lock;
            synchronized(lock) {
                SnapshotRegistry.validateOpen(this);
                if(modified != null && modified.getSize() != 0) {
                    SnapshotApplyResult result = this.innerApplyLocked$runtime_release(this.parent.getSnapshotId(), modified, changes, this.parent.getInvalidIds());
                    if(!result.equals(SnapshotApplyResult.Success.INSTANCE)) {
                        // A non-Success result returns while still inside the lock; the child is
                        // not marked applied and keeps its hold on the parent.
                        return result;
                    }
                    MutableScatterSet<StateObject> parentModified = this.parent.getModified();
                    if(parentModified != null) {
                        // If the parent has its own set, the child's entries are added to it.
                        // Otherwise the parent takes over the child's set and the child drops its
                        // reference, so the two never share one set.
                        parentModified.addAll(modified);
                    }
                    else {
                        this.parent.setModified(modified);
                        this.setModified(null);
                    }
                }
                else {
                    // Nothing was modified, so the child's records are discarded instead of
                    // merged.
                    this.discard();
                }
                if(this.parent.getSnapshotId() < snapshotId) {
                    // Runs only when the parent's id is lower than the child's.
                    this.parent.advance();
                }
                WritableSnapshot parent2 = this.parent;
                // The child's id and its previous ids are removed from the parent's invalid set,
                // so the parent no longer treats them as invalid.
                parent2.setInvalidIds(parent2.getInvalidIds().clear(snapshotId).andNot(this.getPreviousIds$runtime_release()));
                this.parent.recordPrevious(snapshotId);
                WritableSnapshot parent3 = this.parent;
                int handle = this.takeoverPinnedSnapshot$runtime_release();
                // A non-negative handle is appended to the parent's pinned handles: [4, 7] plus 9
                // becomes [4, 7, 9].
                if(handle >= 0) {
                    int[] handles = parent3.getPreviousPinnedSnapshots$runtime_release();
                    handles.getClass();
                    int length = handles.length;
                    int[] extended = Arrays.copyOf(handles, length + 1);
                    extended[length] = handle;
                    parent3.setPreviousPinnedSnapshots$runtime_release(extended);
                }
                else {
                    parent3.getClass();
                }
                WritableSnapshot parent4 = this.parent;
                SnapshotIdSet ids = this.getPreviousIds$runtime_release();
                parent4.getClass();
                // Java monitors are reentrant, so taking the same lock again here does not block.
                synchronized(lock) {
                    parent4.setPreviousIds$runtime_release(parent4.getPreviousIds$runtime_release().or(ids));
                }
                WritableSnapshot parent5 = this.parent;
                int[] incoming = this.getPreviousPinnedSnapshots$runtime_release();
                parent5.getClass();
                // The child's pinned handles are appended after the parent's, so [1] and [2, 3]
                // become [1, 2, 3]. If the parent has none, it takes the child's array directly.
                if(incoming.length != 0) {
                    int[] existing = parent5.getPreviousPinnedSnapshots$runtime_release();
                    if(existing.length != 0) {
                        int length = existing.length;
                        int length1 = incoming.length;
                        int[] merged = Arrays.copyOf(existing, length + length1);
                        System.arraycopy(incoming, 0, merged, length, length1);
                        incoming = merged;
                    }
                    parent5.setPreviousPinnedSnapshots$runtime_release(incoming);
                }
            }
            // Reached only on success: the child is marked applied and the hold is released
            // outside the lock.
            this.setApplied$runtime_release(true);
            if(!this.finished) {
                this.finished = true;
                this.parent.releaseNested();
            }
            return SnapshotApplyResult.Success.INSTANCE;
        }
        return new SnapshotApplyResult.Failure(this);
    }
}
