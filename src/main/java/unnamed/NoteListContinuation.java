/*
 * Carries the suspended state of SyncService.syncNotes. Its fields keep that method's locals
 * between resumptions.
 */
package unnamed;

import java.util.Iterator;

import org.qosp.notes.data.model.Note;

public final class NoteListContinuation extends ContinuationBase {
    public SyncEndpoint notesSource;
    public SyncResult state;
    public Iterator iterator;
    public NoteCollector flow;
    public Note note;
    public Object result;
    public int label;
    public final SyncService owner;

    public NoteListContinuation(SyncService syncService, ContinuationBase continuation) {
        super(continuation);
        this.owner = syncService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit of label is set before syncNotes is re-entered with this object and nulls
        // for its other arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncNotes(null, null, this);
    }
}
