package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * kotlinx.coroutines' JobSupport as the copies of its subclasses use it: attach is initParentJob,
 * handlesException() and onCancelComplete() give its internal properties of those names, and
 * parentHandleOffset is the offset of its parent handle slot (the ChildHandle that links a job to
 * its parent).
 */
public class JobSupportBase extends JobSupport {
    public static final long parentHandleOffset;

    static {
        try {
            parentHandleOffset = UnsafeAccess.UNSAFE.objectFieldOffset(JobSupport.class.getDeclaredField("_parentHandle$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public JobSupportBase(boolean active) {
        super(active);
    }

    public final void attach(Job parent) {
        initParentJob(parent);
    }

    /** Whether this job handles its children's exceptions; by default it does. */
    public boolean handlesException() {
        return super.getHandlesException$kotlinx_coroutines_core();
    }

    /** Whether cancelling this job completes it at once (a job with no body of its own). */
    public boolean onCancelComplete() {
        return super.getOnCancelComplete$kotlinx_coroutines_core();
    }

    @Override
    public final boolean getHandlesException$kotlinx_coroutines_core() {
        return handlesException();
    }

    @Override
    public final boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return onCancelComplete();
    }
}
