package unnamed;

/**
 * Guava's CollectPreconditions: the checks immutable collections make on what they are given.
 */
public final class EntryChecks {
    private EntryChecks() {
    }

    // Immutable maps hold neither null keys nor null values.
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static int checkNonNegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
