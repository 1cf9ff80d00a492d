/*
 * Suspends a worker's coroutine until a ListenableFuture finishes. A future that is already done
 * is read at once. For a pending future, a cancellable continuation is resumed by a listener that
 * runs on the direct executor, and cancelling the coroutine runs a callback that is given both the
 * worker and the future. When the future failed, the ExecutionException is unwrapped so that the
 * caller receives its cause instead.
 */
package unnamed;

import androidx.work.DirectExecutor;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class FutureAwaiter {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");

    public static final Object await(ListenableFuture listenableFuture, ListenableWorker worker, Continuation continuation) {
        boolean interrupted;
        try {
            if (listenableFuture.isDone()) {
                interrupted = false;
                // get() is retried after each interrupt. The thread's interrupt flag is set again
                // once a value or a failure comes back, so the interrupt is not swallowed.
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
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
                cancellableContinuation.initCancellability();
                listenableFuture.addListener(new FutureCompletion(listenableFuture, cancellableContinuation, 0), DirectExecutor.INSTANCE);
                cancellableContinuation.invokeOnCancellation(new CancellationCallback(18, worker, listenableFuture));
                // Returns the suspension marker while the future is still pending, or the value if
                // the continuation has already been resumed.
                return cancellableContinuation.getResult();
            }
        } catch (ExecutionException e) {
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
