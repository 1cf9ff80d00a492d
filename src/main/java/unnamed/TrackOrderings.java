package unnamed;

import com.google.common.collect.Ordering;

/**
 * media3 DefaultTrackSelector's orderings of format values: FORMAT_VALUE_ORDERING puts NO_VALUE
 * (-1) first and the rest ascending; NO_ORDER treats all values as equal.
 */
public final class TrackOrderings {
    public static final Ordering<Object> FORMAT_VALUE_ORDERING = Ordering.from(new SwitchingComparator(3));
    public static final Ordering<Object> NO_ORDER = Ordering.from(new SwitchingComparator(4));

    private TrackOrderings() {
    }
}
