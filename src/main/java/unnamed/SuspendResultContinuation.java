/*
 * Continuation that stores the resumed result, sets label's sign bit, and calls callee again,
 * passing itself so the callee can continue from its saved state.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public Long spilledValue;
    public final SuspendCallee callee;

    public SuspendResultContinuation(SuspendCallee callee, ContinuationBase continuation) {
        super(continuation);
        this.callee = callee;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.callee.call(null, null, this);
    }
}
