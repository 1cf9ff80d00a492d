package unnamed;

public final class FlowResumer extends ContinuationBase {
    public final CollectionView owner;
    public Object result;
    public int resumeLabel;

    public FlowResumer(CollectionView getPendingValue, Continuation2 continuation) {
        super(continuation);
        this.owner = getPendingValue;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.k(null, this);
    }
}
