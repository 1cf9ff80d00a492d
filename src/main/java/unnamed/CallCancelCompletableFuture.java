package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * Retrofit's CompletableFutureCallAdapterFactory.CallCancelCompletableFuture: the future of one
 * call; cancelling the future cancels the call.
 */
public final class CallCancelCompletableFuture extends CompletableFuture {
    public final Call call;

    public CallCancelCompletableFuture(Call call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
