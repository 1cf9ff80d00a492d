/*
 * Holds a lock, a closed flag and two insertion-ordered stores of closeables, one keyed and one
 * unkeyed; closeQuietly closes a single closeable.
 */
package unnamed;

import androidx.lifecycle.viewmodel.internal.SynchronizedObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Keyed and other closeables keep insertion order because both use linked collections.
 */
public final class ResourceTracker {
    public final SynchronizedObject lock;
    public final LinkedHashMap keyToCloseables;
    /**
     * Volatile, so a write on one thread is seen by reads on others without taking the lock.
     */
    public volatile boolean closed;
    public final LinkedHashSet closeables;

    public ResourceTracker() {
        this.lock = new SynchronizedObject();
        this.keyToCloseables = new LinkedHashMap();
        this.closeables = new LinkedHashSet();
    }

    public static void closeQuietly(AutoCloseable closeable) {
        // Null is skipped; an exception from close is rethrown wrapped in RuntimeException rather
        // than swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
