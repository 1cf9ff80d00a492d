/*
 * Continuation frame for owner's collect: on resume it stores the result, sets resumeLabel's sign
 * bit to mark a resumption, and calls collect again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ResumeContinuation extends ContinuationBase {
    public final Flow owner;
    public Producer pendingState;
    public Flow pendingCall;
    public Object result;
    public int resumeLabel;

    public ResumeContinuation(Flow sender, Continuation completion) {
        super(completion);
        this.owner = sender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
