package unnamed;

/**
 * Pairs a source with an index; COMPARATOR is a single shared static comparator.
 */
public final class PoolKey {
    public static final SwitchingComparator COMPARATOR;
    public final PoolSource key;
    public final int index;

    static {
        COMPARATOR = new SwitchingComparator(18);
    }

    public PoolKey(PoolSource key, int index) {
        this.key = key;
        this.index = index;
    }
}
