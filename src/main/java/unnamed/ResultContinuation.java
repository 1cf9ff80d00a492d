/*
 * Continuation frame that, when resumed, stores the result, sets the top bit of flags and calls
 * owner.run with zero for both longs and itself.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public final VelocityOwner owner;
    public int flags;
    public Object result;

    public ResultContinuation(VelocityOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return owner.run(0L, 0L, this);
    }
}
