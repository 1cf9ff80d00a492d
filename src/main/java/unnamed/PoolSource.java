package unnamed;

/**
 * A source pooled under an index; PoolKey.COMPARATOR orders pool keys by it.
 */
public class PoolSource {
    public final int index;

    public PoolSource(int index) {
        this.index = index;
    }
}
