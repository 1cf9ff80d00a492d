package unnamed;

// Completes the continuation at most once, guarded by a compare-and-swap on _invoked$volatile.
public final class ResumeOnce extends CompletionNode {
    /**
     * Offset of the volatile flag, so completeWith can flip it with a raw compare-and-swap.
     */
    public static final long invokedOffset;
    private volatile int _invoked$volatile;
    public final ResumeTarget continuation;

    static {
        try {
            invokedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ResumeOnce.class.getDeclaredField("_invoked$volatile"));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public ResumeOnce(ResumeTarget resumeTarget) {
        this.continuation = resumeTarget;
    }

    @Override
    public final boolean isCancelled() {
        // Always reports cancellation, whatever state the flag is in.
        return true;
    }

    @Override
    public final void completeWith(Throwable th) {
        // Only the call that flips the flag from 0 to 1 reaches the continuation. Later or racing
        // calls do nothing.
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, invokedOffset, 0, 1)) {
            this.continuation.complete(th);
        }
    }

    /**
     * Throws any Throwable unchecked so the static initializer can rethrow it as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
