package unnamed;

/**
 * A key made of one index (ConstantsHolder.DEFAULT is the shared key of index 0).
 */
public final class IndexKey {
    public final int index;

    public IndexKey(int index) {
        this.index = index;
    }
}
