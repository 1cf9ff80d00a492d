/*
 * A coroutine bound to a thread that blocks until the coroutine finishes, together with an event
 * loop. When the coroutine completes from some other thread, afterCompletion wakes the blocked
 * thread with LockSupport.unpark.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;
import java.util.concurrent.locks.LockSupport;

public final class BlockingCoroutine extends AbstractCoroutine {
    public final EventLoop eventLoop;
    public final Thread blockedThread;

    public BlockingCoroutine(CoroutineContext parentContext, Thread thread, EventLoop eventLoop) {
        super(parentContext, true, true);
        this.blockedThread = thread;
        this.eventLoop = eventLoop;
    }

    @Override
    public final void afterCompletion(Object state) {
        // When completion happens on the blocked thread itself, no wake-up is sent, because that
        // thread is running this code and so is not parked.
        if (!Intrinsics.areEqual(Thread.currentThread(), this.blockedThread)) {
            LockSupport.unpark(this.blockedThread);
        }
    }
}
