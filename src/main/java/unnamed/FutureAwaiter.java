package unnamed;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaiter {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkerWrapper");

    /**
     * Returns the value at once when the future is already done; otherwise suspends until it
     * completes.
     */
    public static final Object await(ListenableFuture listenableFuture, Cancellable cancellable, ContinuationImpl continuationImpl) {
        boolean interrupted;
        try {
            if (listenableFuture.isDone()) {
                interrupted = false;
                // Retries get() after an interrupt, and restores the thread's interrupt flag only
                // once a result or error is in hand.
                while (true) {
                    try {
                        Object result = listenableFuture.get();
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return result;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                    } catch (Throwable th) {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        throw th;
                    }
                }
            } else {
                // The future's listener resumes the continuation; cancelling the continuation runs
                // a callback given the cancellable and the future.
                CancellableContinuation cancellableContinuation = new CancellableContinuation(1, JsonUtils.intercepted(continuationImpl));
                cancellableContinuation.initCancellability();
                listenableFuture.addListener(new FutureCompletion(listenableFuture, cancellableContinuation, 0), DirectExecutor.INSTANCE);
                cancellableContinuation.invokeOnCancellation(new CancellationCallback(18, cancellable, listenableFuture));
                return cancellableContinuation.getResult();
            }
        } catch (ExecutionException e) {
            // An ExecutionException is unwrapped so the caller sees the original cause.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
