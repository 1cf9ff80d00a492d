package unnamed;

public final class NonNullPassThrough extends SuspendBlock {
    public NonNullPassThrough(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object transform(Object result) {
        // A failure carried in result is rethrown; otherwise result comes back unchanged.
        ResultUtils.throwOnFailure(result);
        return result;
    }
}
