package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation frame of ih0.a (DataStoreInMemoryCache's collect of its state flow): j holds
 * the result it is resumed with, l the label, whose sign bit marks a frame being resumed.
 */
public final class tu2 extends ContinuationBase {
    public Object j;
    public int l;
    public final ih0 owner;

    public tu2(ih0 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.j = result;
        this.l |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
