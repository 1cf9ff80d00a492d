package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;
import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkCallback extends AbstractCoroutine {
    public final EventLoop $continuation;
    public final Thread $this_unpark;

    public ThreadUnparkCallback(CoroutineContext jobContext, Thread thread, EventLoop loopHandle) {
        super(jobContext, true, true);
        this.$this_unpark = thread;
        this.$continuation = loopHandle;
    }

    @Override
    public final void afterCompletion(Object obj) {
        // The current thread is running, not parked, so unparking is needed only when resumed from
        // another thread.
        if (!Intrinsics.areEqual(Thread.currentThread(), this.$this_unpark)) {
            LockSupport.unpark(this.$this_unpark);
        }
    }
}
