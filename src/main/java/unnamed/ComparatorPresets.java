/*
 * Holds two shared ComparatorPreset instances, built with 27 and 28.
 */
package unnamed;

public abstract class ComparatorPresets {
    public static final ComparatorPreset PRIMARY = new ComparatorPreset(27);
    public static final ComparatorPreset SECONDARY = new ComparatorPreset(28);
}
