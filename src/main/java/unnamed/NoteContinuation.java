/*
 * Saved state for SyncService.syncNotes: invokeSuspend stores the resumed value, sets the top bit
 * of label, and calls syncNotes again with this object.
 */
package unnamed;

import org.qosp.notes.data.model.Note;

public final class NoteContinuation extends ContinuationBase {

    public Object result;
    public int label;

    public final SyncService owner;

    public NoteContinuation(SyncService syncService, ContinuationBase continuation) {
        super(continuation);
        this.owner = syncService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncNotes(this);
    }

    public Note[] notes;

}
