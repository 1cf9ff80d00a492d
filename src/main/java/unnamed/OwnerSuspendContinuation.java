/*
 * Continuation frame for a suspend call into SuspendOwner. When resumed, it stores the value, sets
 * the sign bit of flags and re-enters owner.resume with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OwnerSuspendContinuation extends ContinuationBase {
    public final SuspendOwner owner;
    public int flags;
    public Object result;
    public OwnerSuspendContinuation(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }
    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
