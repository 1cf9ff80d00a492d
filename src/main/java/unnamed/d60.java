package unnamed;

import java.util.Comparator;

/**
 * Guava's ComparisonChain. a is the active chain (CompareResult), which compares until one
 * comparison differs; b and c are the settled chains whose result is -1 (LESS) or 1 (GREATER) and
 * which ignore any further comparison.
 */
public abstract class d60 {
    public static final d60 a = new CompareResult();
    public static final d60 b = new Settled(-1);
    public static final d60 c = new Settled(1);

    // compare(int, int)
    public abstract d60 a(int left, int right);

    // compare(left, right, comparator)
    public abstract d60 b(Object left, Object right, Comparator comparator);

    // compareFalseFirst
    public abstract d60 c(boolean left, boolean right);

    // compareTrueFirst
    public abstract d60 d(boolean left, boolean right);

    // result()
    public abstract int e();

    /**
     * A chain whose result is already known.
     */
    public static final class Settled extends d60 {
        public final int result;

        public Settled(int result) {
            this.result = result;
        }

        @Override
        public final d60 a(int left, int right) {
            return this;
        }

        @Override
        public final d60 b(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public final d60 c(boolean left, boolean right) {
            return this;
        }

        @Override
        public final d60 d(boolean left, boolean right) {
            return this;
        }

        @Override
        public final int e() {
            return this.result;
        }
    }
}
