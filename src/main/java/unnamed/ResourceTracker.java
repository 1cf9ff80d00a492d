package unnamed;

import androidx.lifecycle.viewmodel.internal.SynchronizedObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Closeables and seen keys keep insertion order because both use linked collections.
 */
public final class ResourceTracker {
    public final SynchronizedObject cache;
    public final LinkedHashMap closeables;
    public volatile boolean closed;
    public final LinkedHashSet seenKeys;

    public ResourceTracker() {
        SynchronizedObject lruMap = new SynchronizedObject();
        this.cache = lruMap;
        LinkedHashMap closeableMap = new LinkedHashMap();
        this.closeables = closeableMap;
        LinkedHashSet keySet = new LinkedHashSet();
        this.seenKeys = keySet;
    }

    /**
     * A null argument is ignored. Any exception from closing, checked or not, is rethrown wrapped
     * in a RuntimeException.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
