package unnamed;

import kotlinx.coroutines.Job;

/**
 * The state word of kotlinx.coroutines' JobSupport, the base of the copies' jobs: the current
 * state (an Incomplete while the job runs), which nodes swap with compare-and-swap at stateOffset.
 */
public abstract class JobSupport implements Job {
    private volatile Object _state;

    public static final long stateOffset;

    static {
        try {
            stateOffset = UnsafeAccess.UNSAFE.objectFieldOffset(JobSupport.class.getDeclaredField("_state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public JobSupport(boolean active) {
        this._state = active ? JobStates.EMPTY_ACTIVE : JobStates.EMPTY_NEW;
    }

    /** The state as it is now, without helping any operation in progress. */
    public final Object peekState() {
        return _state;
    }
}
