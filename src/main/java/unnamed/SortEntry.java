package unnamed;

/**
 * An entry sorted by a comparable key (SwitchingComparator kind 13, Kotlin compareBy).
 */
public final class SortEntry {
    public final Comparable key;
    public final Object value;

    public SortEntry(Comparable key, Object value) {
        this.key = key;
        this.value = value;
    }
}
