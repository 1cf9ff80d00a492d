package unnamed;

/**
 * Shared helper for enums kept as ints: such an enum's constants are the ints 1..size (its
 * ordinal plus one), so values() of an enum with size constants is that array.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static int[] valuesOf(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
