package unnamed;

import kotlin.jvm.functions.Function1;

// Invokes the handler at most once, guarded by a compare-and-swap on _invoked$volatile.
public final class InvokeOnCancelling extends JobNode {
    /**
     * Offset of the volatile flag, so invoke can flip it with a raw compare-and-swap.
     */
    public static final long invokedOffset;
    private volatile int _invoked$volatile;
    public final Function1 handler;

    static {
        try {
            invokedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(InvokeOnCancelling.class.getDeclaredField("_invoked$volatile"));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public InvokeOnCancelling(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean getOnCancelling() {
        // Always reports cancellation, whatever state the flag is in.
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        // Only the call that flips the flag from 0 to 1 reaches the handler. Later or racing
        // calls do nothing.
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, invokedOffset, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    /**
     * Throws any Throwable unchecked so the static initializer can rethrow it as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
