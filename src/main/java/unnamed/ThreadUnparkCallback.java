package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkCallback extends CoroutineBase {
    public final LoopHandle $continuation;
    public final Thread $this_unpark;

    public ThreadUnparkCallback(JobContext jobContext, Thread thread, LoopHandle loopHandle) {
        super(jobContext, true);
        this.$this_unpark = thread;
        this.$continuation = loopHandle;
    }

    @Override
    public final void resume(Object obj) {
        // The current thread is running, not parked, so unparking is needed only when resumed from
        // another thread.
        if (!ObjectChecks.areEqual(Thread.currentThread(), this.$this_unpark)) {
            LockSupport.unpark(this.$this_unpark);
        }
    }
}
