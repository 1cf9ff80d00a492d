package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorForwardingObserver extends JobNode {
    public final Function1 downstream;

    public ErrorForwardingObserver(Function1 delegate) {
        this.downstream = delegate;
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    /**
     * Every completion cause goes straight to the downstream delegate, unchanged.
     */
    @Override
    public final void invoke(Throwable th) {
        this.downstream.invoke(th);
    }
}
