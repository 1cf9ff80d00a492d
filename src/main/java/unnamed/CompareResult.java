/*
 * A comparison-chain state where nothing has differed yet: each compare call maps its sign to the
 * next state, LESS for negative, GREATER for positive and ACTIVE for zero.
 */
package unnamed;

import java.util.Comparator;

public final class CompareResult extends ComparisonChain {
    public static ComparisonChain classify(int result) {
        return result < 0 ? ComparisonChain.LESS : result > 0 ? ComparisonChain.GREATER : ComparisonChain.ACTIVE;
    }

    @Override
    public final ComparisonChain compare(int left, int right) {
        return classify(Integer.compare(left, right));
    }

    @Override
    public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return classify(comparator.compare(left, right));
    }

    @Override
    public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
        return classify(Boolean.compare(left, right));
    }

    /**
     * For example, (true, false) computes Boolean.compare(false, true) = -1 and returns LESS.
     */
    @Override
    public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
        // reversed order: true sorts before false
        return classify(Boolean.compare(right, left));
    }

    /**
     * Returns 0 because this state stands for every comparison so far being equal.
     */
    @Override
    public final int result() {
        return 0;
    }
}
