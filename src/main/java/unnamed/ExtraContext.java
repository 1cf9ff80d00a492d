package unnamed;

import com.google.common.collect.Ordering;

import java.util.Comparator;

/**
 * A Guava Ordering over a comparator; reversed() stays an ExtraContext.
 */
public final class ExtraContext extends Ordering<Object> {
    public final Comparator comparator;

    public ExtraContext(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object left, Object right) {
        return comparator.compare(left, right);
    }

    @Override
    public ExtraContext reversed() {
        return new ExtraContext(Ordering.from(comparator).reverse());
    }
}
