package unnamed;

/**
 * Retrofit's Utils.throwIfFatal: errors that a callback must not swallow are rethrown.
 */
public final class BaseViewModel {
    private BaseViewModel() {
    }

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
