/*
 * Carries the suspended state of StateMachine.run and resumes that method with itself.
 */
package unnamed;

public final class RunContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final StateMachine owner;

    public RunContinuation(StateMachine machine, ContinuationBase continuation) {
        super(continuation);
        this.owner = machine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before run is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
