package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * kotlinx.coroutines' JobSupport as the copies of its subclasses use it: attach is initParentJob,
 * isDone and isCancellable are its handlesException and onCancelComplete, and listenersOffset is
 * the offset of its parent handle slot (the ChildHandle that links a job to its parent).
 */
public class FutureBase extends JobSupport {
    public static final long listenersOffset;

    static {
        try {
            listenersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(JobSupport.class.getDeclaredField("_parentHandle$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public FutureBase(boolean active) {
        super(active);
    }

    public final void attach(Job parent) {
        initParentJob(parent);
    }

    /** Whether this job handles its children's exceptions; by default it does. */
    public boolean isDone() {
        return super.getHandlesException$kotlinx_coroutines_core();
    }

    /** Whether cancelling this job completes it at once (a job with no body of its own). */
    public boolean isCancellable() {
        return super.getOnCancelComplete$kotlinx_coroutines_core();
    }

    @Override
    public final boolean getHandlesException$kotlinx_coroutines_core() {
        return isDone();
    }

    @Override
    public final boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return isCancellable();
    }
}
