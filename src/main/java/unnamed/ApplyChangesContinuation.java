package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ApplyChangesContinuation extends ContinuationBase {
    public final SyncService function;
    public int label;
    public SyncResult remote;
    public int resultState;
    public SyncEndpoint delegate;

    public Iterator iterator;
    /** The local notes that newer remote notes change, saved after the loop. */
    public List updated;
    public Object result;

    public ApplyChangesContinuation(SyncService function, ContinuationBase completion) {
        super(completion);
        this.function = function;
    }

    // Stores the result, marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit. The lower bits of resultState keep their value.
        this.resultState |= Integer.MIN_VALUE;
        // The arguments are null because the state travels in this continuation.
        return this.function.invoke(null, null, this);
    }
}
