package unnamed;

/**
 * Pairs a source with an index; POOL is a single shared static comparator.
 */
public final class PoolKey {
    public static final SwitchingComparator POOL;
    public final PoolSource key;
    public final int index;

    static {
        POOL = new SwitchingComparator(18);
    }

    public PoolKey(PoolSource key, int index) {
        this.key = key;
        this.index = index;
    }
}
