package unnamed;

/**
 * media3 DefaultTrackSelector's orderings of format values: valueOrder puts NO_VALUE (-1) first
 * and the rest ascending; fallbackOrder treats all values as equal.
 */
public final class SortKeys {
    public static final ExtraContext valueOrder = new ExtraContext(new SwitchingComparator(3));
    public static final ExtraContext fallbackOrder = new ExtraContext(new SwitchingComparator(4));

    private SortKeys() {
    }
}
