/*
 * Resumable state for a suspend function: fields keep saved values and the resume label between
 * suspensions, and invokeSuspend re-enters the function with this object.
 */
package unnamed;

public final class SuspendFunctionContinuation extends ContinuationBase {
    public SuspendFunction savedFunction;
    public SuspendArgument savedArgument;
    public Object savedValue;
    public Object result;
    public int label;
    public final SuspendFunction suspendFunction;

    public SuspendFunctionContinuation(SuspendFunction suspendFunction, ContinuationBase completion) {
        super(completion);
        this.suspendFunction = suspendFunction;
    }

    @Override  // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspend function resumes instead of starting over
        this.label |= 0x80000000;
        // The function reads label and result from this continuation.
        return this.suspendFunction.execute(this);
    }
}
