package unnamed;

/**
 * An item ranked by weight, higher first (SwitchingComparator kind 0).
 */
public final class Weighted {
    public final Object value;
    public final int weight;

    public Weighted(Object value, int weight) {
        this.value = value;
        this.weight = weight;
    }
}
