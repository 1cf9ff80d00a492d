package unnamed;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

/**
 * Retrofit's CompletableFutureCallAdapterFactory call adapters: kind 0 adapts to a future of the
 * body, any other kind to a future of the response.
 * responseType() returns the same Type for every kind.
 */
public final class CompletableFutureCallAdapter implements CallAdapter {

    public final int kind;
    public final Type responseType;

    public CompletableFutureCallAdapter(int kind, Type responseType) {
        this.kind = kind;
        this.responseType = responseType;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }

    @Override
    public final Object adapt(Call call) {

        // Both kinds return the future right after enqueuing the callback. They differ only
        // in the callback's mode: 0 for kind 0, 1 otherwise.
        return switch (kind) {
            case 0 -> {
                CallCancelCompletableFuture future = new CallCancelCompletableFuture(call);
                FutureCallback callback = new FutureCallback(future, 0);
                call.enqueue(callback);
                yield future;
            }
            default -> {
                CallCancelCompletableFuture future = new CallCancelCompletableFuture(call);
                FutureCallback callback = new FutureCallback(future, 1);
                call.enqueue(callback);
                yield future;
            }
        };
    }
}
