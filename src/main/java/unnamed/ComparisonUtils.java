package unnamed;

import kotlin.comparisons.ComparisonsKt;

/**
 * Kotlin's compareValues: null sorts before any value, others by their natural order.
 */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
