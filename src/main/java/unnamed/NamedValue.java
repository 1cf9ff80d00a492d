/*
 * Pairs a non-null key, checked by getClass, with a value that may be null.
 */
package unnamed;

public final class NamedValue {
    public final String key;
    public final String value;

    public NamedValue(String key, String value) {
        key.getClass();
        this.key = key;
        this.value = value;
    }
}
