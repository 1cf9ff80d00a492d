package unnamed;

/**
 * An item sorted by a comparable key (SwitchingComparator kind 2, Kotlin compareBy).
 */
public final class Keyed {
    public final Comparable key;
    public final Object value;

    public Keyed(Comparable key, Object value) {
        this.key = key;
        this.value = value;
    }
}
