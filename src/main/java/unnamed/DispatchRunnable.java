package unnamed;

import java.io.IOException;

import retrofit2.Response;

/**
 * Runnables posted by TaggedHolder, merged by kind:
 * 2: Retrofit's executor callback delivering a response (a call canceled meanwhile gets
 *    onFailure with "Canceled" instead);
 * 3: the same delivering a failure;
 * 14: a dispatcher delivering a signal to a subscriber.
 */
public final class DispatchRunnable implements Runnable {
    public final TaggedHolder holder;
    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(TaggedHolder holder, Object target, Object argument, int kind) {
        this.holder = holder;
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                CallbackExecutor call = (CallbackExecutor) holder.secondary;
                ResponseCallback callback = (ResponseCallback) target;
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onSuccess(call, (Response) argument);
                }
                return;
            }
            case 3:
                ((ResponseCallback) target).onFailure((CallbackExecutor) holder.secondary, (Throwable) argument);
                return;
            default:
                ((Subscriber) target).deliver((Signal) argument);
        }
    }
}
