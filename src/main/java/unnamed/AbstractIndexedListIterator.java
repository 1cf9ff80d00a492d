/*
 * Keeps one cursor, position, between 0 and size: next reads get(position) and then advances,
 * while previous steps back and then reads, so next followed by previous returns the same element
 * twice.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/**
 * Guava's AbstractIndexedListIterator: a read-only list iterator over size indexed elements,
 * starting at position; subclasses give the element at an index.
 */
public abstract class AbstractIndexedListIterator extends UnmodifiableListIterator {
    public final int size;
    public int position;

    protected AbstractIndexedListIterator(int size, int position) {
        // The position may equal size, which starts past the last element; a negative position or
        // one beyond size throws IndexOutOfBoundsException from Guava's check.
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(this.position++);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--this.position);
    }

    @Override
    public final int previousIndex() {
        // At the start, before any next, this gives -1, as ListIterator requires.
        return this.position - 1;
    }
}
