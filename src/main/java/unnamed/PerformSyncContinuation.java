/*
 * Keeps SyncService.performSync's saved state between resumptions: stored values in the I$ and L$
 * fields, the resume value and the state label. invokeSuspend records the value, sets the label's
 * top bit, and calls performSync again with this object.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class PerformSyncContinuation extends ContinuationBase {
    public int I$0;
    public int I$1;
    public SyncSession L$0;
    public SyncEndpoint L$1;
    public SyncPlan L$2;
    public List L$3;
    public Object L$4;
    public List L$5;
    public Object result;
    public int label;
    public final SyncService this$0;

    public PerformSyncContinuation(SyncService syncService, Continuation completion) {
        super(completion);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performSync(this);
    }
}
