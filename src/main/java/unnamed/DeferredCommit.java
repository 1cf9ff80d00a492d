package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Nested snapshot whose changes are merged into its parent; it holds a nested count on the parent
 * from construction until finished or applied.
 */
public final class DeferredCommit extends WritableSnapshot {
    public final WritableSnapshot parent;
    public boolean finished;

    public DeferredCommit(long id, IdSet invalidIds, Delegate readObserver, Delegate writeObserver, WritableSnapshot parent) {
        super(id, invalidIds, readObserver, writeObserver);
        this.parent = parent;
        parent.retainNested();
    }

    @Override
    public void finish() {
        // Disposed snapshots do nothing; the finished flag releases the parent only once across
        // finish and execute.
        if(this.disposed) {
            return;
        }
        super.finish();
        if(!this.finished) {
            this.finished = true;
            this.parent.releaseNested();
        }
    }

    @Override
    public ApplyResult execute() {
        WritableSnapshot parent = this.parent;
        // If the parent was already applied or disposed, nothing is merged and a failure is
        // returned.
        if(!parent.applied && !parent.disposed) {
            ModifiedSet modified = this.modified;
            long time = this.id;
            // The merge is computed before taking the lock, against the parent's id and invalid
            // set.
            HashMap changes = modified == null ? null : SnapshotRegistry.mergeChanges(this.parent.getId(), ((WritableSnapshot)this), this.parent.getInvalidIds());
            Object lock = SnapshotRegistry.lock;
            synchronized(lock) {
                SnapshotRegistry.validateOpen(this);
                if(modified != null && modified.size != 0) {
                    ApplyResult result = this.applyChanges(this.parent.getId(), modified, changes, this.parent.getInvalidIds());
                    // A conflict returns here before any parent state is changed.
                    if(!result.equals(ApplySuccess.INSTANCE)) {
                        return result;
                    }
                    ModifiedSet parentModified = this.parent.getModified();
                    // Without a parent set, the parent takes this one whole and this snapshot
                    // drops its reference, leaving one owner.
                    if(parentModified != null) {
                        parentModified.addAll(modified);
                    }
                    else {
                        this.parent.setModified(modified);
                        this.modified = null;
                    }
                }
                else {
                    this.discard();
                }
                // The parent's id moves forward when this child's id is newer.
                if(this.parent.getId() < time) {
                    this.parent.advance();
                }
                WritableSnapshot parent2 = this.parent;
                // This child's id and the ids it saw as previous stop being invalid for the
                // parent.
                parent2.setInvalidIds(parent2.getInvalidIds().clear(time).andNot(this.previousIds));
                this.parent.recordPrevious(time);
                WritableSnapshot parent3 = this.parent;
                // The pinned handle moves to the parent by appending; -1 marks that this snapshot
                // no longer holds it.
                int handle = this.pinnedHandle;
                this.pinnedHandle = -1;
                if(handle >= 0) {
                    int[] handles = parent3.pinnedHandles;
                    handles.getClass();
                    int length = handles.length;
                    int[] extended = Arrays.copyOf(handles, length + 1);
                    extended[length] = handle;
                    parent3.pinnedHandles = extended;
                }
                else {
                    parent3.getClass();
                }
                WritableSnapshot parent4 = this.parent;
                IdSet ids = this.previousIds;
                parent4.getClass();
                synchronized(lock) {
                    parent4.previousIds = parent4.previousIds.or(ids);
                }
                WritableSnapshot parent5 = this.parent;
                int[] incoming = this.pinnedHandles;
                parent5.getClass();
                // Child handles are appended to the parent's; a parent with none takes the child's
                // array as it is.
                if(incoming.length != 0) {
                    int[] existing = parent5.pinnedHandles;
                    if(existing.length != 0) {
                        int length = existing.length;
                        int length1 = incoming.length;
                        int[] merged = Arrays.copyOf(existing, length + length1);
                        System.arraycopy(incoming, 0, merged, length, length1);
                        incoming = merged;
                    }
                    parent5.pinnedHandles = incoming;
                }
            }
            this.applied = true;
            if(!this.finished) {
                this.finished = true;
                this.parent.releaseNested();
            }
            return ApplySuccess.INSTANCE;
        }
        return new ApplyFailure();
    }
}
