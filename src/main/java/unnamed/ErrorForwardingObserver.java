package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorForwardingObserver extends JobNode {
    public final Function1 handler;

    public ErrorForwardingObserver(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    /**
     * Every completion cause goes straight to the completion handler, unchanged.
     */
    @Override
    public final void invoke(Throwable th) {
        this.handler.invoke(th);
    }
}
