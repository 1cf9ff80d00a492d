package unnamed;

public final class ErrorForwardingObserver extends JobNode {
    public final Delegate downstream;

    public ErrorForwardingObserver(Delegate delegate) {
        this.downstream = delegate;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    /**
     * Every completion cause goes straight to the downstream delegate, unchanged.
     */
    @Override
    public final void completeWith(Throwable th) {
        this.downstream.invoke(th);
    }
}
