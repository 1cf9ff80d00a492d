package unnamed;

import java.util.Comparator;

public final class CompareResult extends d60 {
    public static d60 fromComparison(int i) {
        return i < 0 ? d60.b : i > 0 ? d60.c : d60.a;
    }

    @Override
    public final d60 a(int i, int i2) {
        return fromComparison(Integer.compare(i, i2));
    }

    @Override
    public final d60 b(Object a, Object b, Comparator comparator) {
        return fromComparison(comparator.compare(a, b));
    }

    @Override
    public final d60 c(boolean z, boolean z2) {
        return fromComparison(Boolean.compare(z, z2));
    }

    @Override
    public final d60 d(boolean b, boolean b2) {
        // reversed order: true sorts before false
        return fromComparison(Boolean.compare(b2, b));
    }

    @Override
    public final int e() {
        return 0;
    }
}
