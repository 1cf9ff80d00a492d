package unnamed;

import java.util.concurrent.ExecutorService;

/** AsyncDifferConfig.Builder's shared diffing pool, made once under lock. */
public final class DiffExecutors {
    public static final Object lock = new Object();
    public static ExecutorService diffExecutor;

    private DiffExecutors() {
    }
}
