package unnamed;

public final class ResumeContinuation5 extends ContinuationBase {
    public Object result;
    public int label;
    public final StateHolder dispatcher;

    public ResumeContinuation5(StateHolder dispatcher, ContinuationBase completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    /**
     * Stores the result and sets the sign bit of label before calling collect again with this
     * continuation.
     */
    @Override
    public final Object recordResult(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        dispatcher.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
