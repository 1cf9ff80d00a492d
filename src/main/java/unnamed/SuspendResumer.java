/*
 * Continuation frame for target's perform: on resume it saves the result, sets resumeLabel's sign
 * bit to mark a resumption, and calls perform again with itself.
 */
package unnamed;

public final class SuspendResumer extends ContinuationBase {
    public final Action target;
    public Action dispatcher;
    public PendingCall pendingCall;
    public SavedContinuation continuation;
    public Object result;
    public int resumeLabel;

    public SuspendResumer(Action action, ContinuationBase completion) {
        super(completion);
        this.target = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.target.perform(null, this);
    }
}
