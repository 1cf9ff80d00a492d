/*
 * Saved state for NotebookSyncer.syncNotebooks: invokeSuspend stores the resumed value in result,
 * sets the top bit of label, and calls syncNotebooks again with a null first argument and this
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class NotebookContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Mutex mutex;
    public boolean flag;
    public final NotebookSyncer owner;

    public NotebookContinuation(NotebookSyncer notebookSyncer, Continuation continuation) {
        super(continuation);
        this.owner = notebookSyncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncNotebooks(null, this);
    }

}
