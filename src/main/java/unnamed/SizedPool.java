package unnamed;

import androidx.core.util.Pools;

/**
 * A pool keeping at most the given number of released objects for reuse (androidx.core's
 * Pools.SimplePool).
 */
public final class SizedPool extends Pools.SimplePool<Object> {
    public SizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
