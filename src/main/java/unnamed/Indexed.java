package unnamed;

/**
 * An item with an index, ordered by descending index (SwitchingComparator kind 1).
 */
public final class Indexed {
    public final Object value;
    public final int index;

    public Indexed(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
