package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerStoppedException;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * WorkManager's awaitWithin cancellation handler: when the waiting coroutine is cancelled because
 * the worker was stopped, the worker is told the stop reason; the awaited future is cancelled in
 * any case.
 */
public final class CancellationCallback implements Function1 {
    public final int kind;
    public final ListenableWorker worker;
    public final ListenableFuture future;

    public CancellationCallback(int kind, ListenableWorker worker, ListenableFuture future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final Object invoke(Object cause) {
        if (cause instanceof WorkerStoppedException) {
            worker.stop(((WorkerStoppedException) cause).getReason());
        }
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
