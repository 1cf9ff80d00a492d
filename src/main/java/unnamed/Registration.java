package unnamed;

/**
 * An unidentified library registration that TaggedHolder kind 12 keeps with its table: a key and
 * the value registered under it.
 */
public final class Registration {
    public final Object key;
    public final Object value;

    public Registration(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
