package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit's CompletableFutureCallAdapterFactory callbacks, told apart by kind: 0 completes the
 * future with the body of a successful response (an unsuccessful one fails it with an
 * HttpException), 1 with the response itself. A failed call fails the future.
 */
public final class FutureCallback implements Callback {
    public final CompletableFuture future;
    public final int kind;

    public FutureCallback(CompletableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (this.kind != 0) {
            this.future.complete(response);
        } else if (response.isSuccessful()) {
            this.future.complete(response.body());
        } else {
            this.future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.future.completeExceptionally(t);
    }
}
