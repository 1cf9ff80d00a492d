package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * WorkManager's executor body for a CallbackToFutureAdapter future: unless the future was
 * cancelled first, runs the block and completes the completer with its result or its failure.
 */
public final class CompleterTask implements Runnable {
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final Function0 block;

    public CompleterTask(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, Function0 block) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.block = block;
    }

    @Override
    public void run() {
        if (cancelled.get()) {
            return;
        }
        try {
            completer.set(block.invoke());
        } catch (Throwable t) {
            completer.setException(t);
        }
    }
}
