/*
 * A closed Int range built on Kotlin's IntProgression. Its bounds are the progression's first and
 * last, and its equality, hashing and membership all ignore the step.
 */
package unnamed;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * Start 1 is greater than end 0, so isEmpty is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final Comparable getStart() {
        return start;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..1 equals 1..0; otherwise
            // both bounds must match.
            if (isEmpty() && ((IntRange) o).isEmpty() || (start == ((IntRange) o).start && endInclusive == ((IntRange) o).endInclusive)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return endInclusive;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range gets this one hash, so equal empty ranges also hash equally.
            return -1;
        }
        return (31 * start) + endInclusive;
    }

    @Override
    public final boolean isEmpty() {
        return start > endInclusive;
    }

    @Override
    public final String toString() {
        return start+".."+endInclusive;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
        // getLast can stop short of last when the step skips it, so IntRange(1, 9, 3) gets
        // endInclusive 7.
        this.start = getFirst();
        this.endInclusive = getLast();
    }

    // The bounds, as IntProgression's first and last.
    private final int start;
    private final int endInclusive;

    @Override
    public final boolean contains(Comparable value) {
        int v = (Integer) value;
        return start <= v && v <= endInclusive;
    }
}
