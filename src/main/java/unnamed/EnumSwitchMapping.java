/*
 * Builds a switch lookup table once at class load, sized by EnumUtils.valuesOf(3), with entry 0
 * set to 1 and the rest 0.
 */
package unnamed;

public abstract class EnumSwitchMapping {
    public static final int[] MAPPING;

    static {
        int[] mapping = new int[EnumUtils.valuesOf(3).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        MAPPING = mapping;
    }
}
