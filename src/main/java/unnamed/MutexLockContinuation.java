/*
 * Keeps the state of a suspended Mutex.lock call: invokeSuspend stores the resumed result and
 * calls lock(null, this) again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends ContinuationBase {
    public Object result;
    public final Mutex mutex;
    public int label;

    public MutexLockContinuation(Mutex owner, Continuation parent) {
        super(parent);
        this.mutex = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to mark this frame as being resumed.
        label |= Integer.MIN_VALUE;
        return this.mutex.lock(null, this);
    }
}
