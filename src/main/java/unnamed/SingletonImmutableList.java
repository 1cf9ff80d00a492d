/*
 * An immutable list holding exactly one non-null element. get accepts only index 0, and iteration
 * and spliteration each yield the element once.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

public final class SingletonImmutableList extends ImmutableListView {
    public final transient Object element;

    public SingletonImmutableList(Object element) {
        this.element = Objects.requireNonNull(element);
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, 1);
        return this.element;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        return singletonIterator();
    }

    public final UnmodifiableIterator singletonIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Spliterator spliterator() {
        return Collections.singleton(this.element).spliterator();
    }

    @Override
    public final ImmutableListView subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, 1);
        // Bounds are checked against size 1 first. That leaves 0..0 and 1..1, which give the
        // shared empty list, and 0..1, which returns this same list.
        return fromIndex == toIndex ? RegularImmutableList.EMPTY : this;
    }

    @Override
    public final String toString() {
        // Example: an element whose toString is 7 gives [7].
        return '[' + this.element.toString() + ']';
    }
}
