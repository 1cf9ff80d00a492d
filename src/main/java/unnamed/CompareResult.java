package unnamed;

import java.util.Comparator;

public final class CompareResult extends ComparisonChain {
    public static ComparisonChain classify(int i) {
        return i < 0 ? ComparisonChain.LESS : i > 0 ? ComparisonChain.GREATER : ComparisonChain.ACTIVE;
    }

    @Override
    public final ComparisonChain compare(int i, int i2) {
        return classify(Integer.compare(i, i2));
    }

    @Override
    public final ComparisonChain compare(Object a, Object b, Comparator comparator) {
        return classify(comparator.compare(a, b));
    }

    @Override
    public final ComparisonChain compareFalseFirst(boolean z, boolean z2) {
        return classify(Boolean.compare(z, z2));
    }

    @Override
    public final ComparisonChain compareTrueFirst(boolean b, boolean b2) {
        // reversed order: true sorts before false
        return classify(Boolean.compare(b2, b));
    }

    @Override
    public final int result() {
        return 0;
    }
}
