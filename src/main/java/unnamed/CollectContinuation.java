/*
 * Holds the suspended state of a collect call on a Flow, which is its result and label. Resuming
 * re-enters collect with this object as the continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class CollectContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final Flow dispatcher;

    public CollectContinuation(Flow dispatcher, ContinuationBase completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before collect is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return dispatcher.collect(null, this);
    }
}
