package unnamed;

import java.util.concurrent.Executor;

/**
 * Retrofit's ExecutorCallbackCall: a call whose callback runs on the given executor (the main
 * thread on Android) instead of OkHttp's thread. Its delegate reports to a TaggedHolder that hops
 * to the executor.
 */
public final class CallbackExecutor implements RequestCall {
    // The TaggedHolder kind of the executor-hopping callback.
    public static final int CALLBACK_KIND = 2;

    public final Executor executor;
    public final RequestCall delegate;

    public CallbackExecutor(Executor executor, RequestCall delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(ResponseCallback callback) {
        delegate.enqueue(new TaggedHolder(this, callback, CALLBACK_KIND));
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}
