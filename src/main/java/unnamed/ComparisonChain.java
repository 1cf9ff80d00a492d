package unnamed;

import java.util.Comparator;

/**
 * Guava's ComparisonChain. ACTIVE is the active chain (CompareResult), which compares until
 * one comparison differs; LESS and GREATER are the settled chains whose result is -1 or 1 and which
 * ignore any further comparison.
 */
public abstract class ComparisonChain {
    public static final ComparisonChain ACTIVE = new CompareResult();
    public static final ComparisonChain LESS = new InactiveComparisonChain(-1);
    public static final ComparisonChain GREATER = new InactiveComparisonChain(1);

    public abstract ComparisonChain compare(int left, int right);

    public abstract ComparisonChain compare(Object left, Object right, Comparator comparator);

    public abstract ComparisonChain compareFalseFirst(boolean left, boolean right);

    public abstract ComparisonChain compareTrueFirst(boolean left, boolean right);

    public abstract int result();

    /**
     * A chain whose result is already known.
     */
    public static final class InactiveComparisonChain extends ComparisonChain {
        public final int result;

        public InactiveComparisonChain(int result) {
            this.result = result;
        }

        @Override
        public final ComparisonChain compare(int left, int right) {
            return this;
        }

        @Override
        public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public final int result() {
            return this.result;
        }
    }
}
