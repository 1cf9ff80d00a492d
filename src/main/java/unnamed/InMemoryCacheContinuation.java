package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation frame of DataStoreInMemoryCache.collect (its collect of the cached state flow):
 * result holds the result it is resumed with, label the label, whose sign bit marks a frame being
 * resumed.
 */
public final class InMemoryCacheContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final DataStoreInMemoryCache owner;

    public InMemoryCacheContinuation(DataStoreInMemoryCache owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
