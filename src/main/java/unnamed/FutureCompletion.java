package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * WorkManager's ToContinuation: run as a listener of a future, it hands the future's outcome to a
 * suspended continuation (value, failure cause, or cancellation).
 */
public final class FutureCompletion implements Runnable {
    public final ListenableFuture futureToObserve;
    public final CancellableContinuation continuation;
    public final int kind;

    public FutureCompletion(ListenableFuture futureToObserve, CancellableContinuation continuation, int kind) {
        this.futureToObserve = futureToObserve;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (futureToObserve.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        Object result;
        try {
            result = getUninterruptibly();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            result = ResultKt.createFailure(cause != null ? cause : e);
        }
        continuation.resumeWith(result);
    }

    // Waits for the done future's value, keeping a pending interrupt for the thread afterwards.
    private Object getUninterruptibly() throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return futureToObserve.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
