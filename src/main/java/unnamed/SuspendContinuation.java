/*
 * Continuation for FlowForwarder.emit: when resumed, it stores the result, sets the top bit of
 * label and calls emit again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
    public final FlowForwarder owner;
    public Object result;
    public int label;

    public SuspendContinuation(FlowForwarder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
