/*
 * Holds resume state for SuspendingTask.execute, namely the resumed result, a label and a saved
 * task. On resume it re-enters the owner's execute, passing itself.
 */
package unnamed;

public final class ExecuteContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public SuspendingTask savedTask;
    public final SuspendingTask owner;

    public ExecuteContinuation(SuspendingTask owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
