package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class ResumeContinuation3 extends ContinuationBase {
    public Object result;
    public final Mutex invoker;
    public int label;

    public ResumeContinuation3(Mutex owner, Continuation parent) {
        super(parent);
        this.invoker = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters lock with a null first argument and this
        // continuation.
        label |= Integer.MIN_VALUE;
        Object outcome = this.invoker.lock(null, this);
        return outcome;
    }
}
