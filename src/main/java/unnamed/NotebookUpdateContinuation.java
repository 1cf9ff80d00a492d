/*
 * Saved state for NoteFileRepository.updateNotebooks: invokeSuspend stores the resumed value in
 * result, sets the top bit of label, and calls updateNotebooks again with a null first argument
 * and this object. The collection, array and int fields are not read or written here.
 */
package unnamed;

import java.util.Collection;

import kotlin.coroutines.Continuation;

import org.qosp.notes.data.model.Notebook;

public final class NotebookUpdateContinuation extends ContinuationBase {
    public final NoteFileRepository repository;
    public Object result;
    public int label;

    public NotebookUpdateContinuation(NoteFileRepository repository, Continuation continuation) {
        super(continuation);
        this.repository =repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateNotebooks(null, (ContinuationBase) this);
    }

    public Collection updateNotebooks;
    public Collection destination;
    public Notebook[] notebooks;
    public Notebook[] getNotebook;
    public int updateList;
    public int notebookUpdate;
    public int collectAddedNotebooks;
    public int index;
}
