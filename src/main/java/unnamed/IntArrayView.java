/*
 * Exposes the slice [fromIndex, toIndex) of an int array as a fixed-size, random-access List of
 * Integer. Reads and set write straight through to the shared array, and subList makes new views
 * over that same array. Every index that callers pass in is relative to fromIndex.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * View of an int array as a {@link java.util.List}.
 */
public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int fromIndex;
    public final int toIndex;

    /**
     * The argument order is fromIndex, toIndex, then array. The constructor stores them without
     * checking any bounds.
     */
    public IntArrayView(int fromIndex, int toIndex, int[] array) {
        this.array = array;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    /**
     * Scans the slice linearly. Any target that is not an Integer, null included, gives false.
     */
    @Override
    public final boolean contains(Object target) {
        boolean z = false;
        if (target instanceof Integer) {
            int value = ((Integer) target).intValue();
            int i = fromIndex;
            while (true) {
                if (i >= toIndex) {
                    i = -1;
                    break;
                }
                if (array[i] == value)
                    break;
                i++;
            }
            if (i != -1)
                z = true;
        }
        return z;
    }

    @Override
    public final boolean equals(Object object) {
        boolean z;
        if (object != this) {
            // Two views are compared element by element, each from its own fromIndex, so views
            // over different arrays or offsets can be equal. Any other object goes to
            // AbstractList.equals.
            if (object instanceof IntArrayView) {
                IntArrayView that = (IntArrayView) object;
                int size = size();
                if (that.size() == size) {
                    z = true;
                    int i = 0;
                    while (i < size) {
                        if (this.array[this.fromIndex + i] != that.array[that.fromIndex + i]) {
                            z = false;
                            break;
                        }
                        i++;
                    }
                } else {
                    z = false;
                }
                if (!z)
                    return false;
            }
            else {
                return super.equals(object);
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, size());
        return this.array[this.fromIndex + index];
    }

    @Override
    public final int hashCode() {
        // Follows the List.hashCode formula, since an Integer's hash is its value. For example,
        // [1, 2] gives (31*1+1)*31+2 = 994.
        int i = 1;
        for (int index = this.fromIndex; index < this.toIndex; index++)
            i = (i * 31) + this.array[index];
        return i;
    }

    @Override
    public final int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = ((Integer) target).intValue();
            int start = fromIndex;
            for (int i = start; i < this.toIndex; i++) {
                if (this.array[i] == value)
                    return i - start;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        // subList hands back Collections.EMPTY_LIST for an empty range, so the views it builds
        // always hold at least one element.
        return false;
    }

    @Override
    public final int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int value = ((Integer) target).intValue();
            for (int i = this.toIndex - 1; i >= this.fromIndex; i--) {
                if (this.array[i] == value)
                    return i - this.fromIndex;
            }
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object value) {
        // The cast fails for a non-Integer value, and the getClass call throws for null before the
        // array is written.
        Integer integer = (Integer) value;
        Preconditions.checkElementIndex(index, size());
        int i = this.fromIndex + index;
        int[] iArr = this.array;
        int oldValue = iArr[i];
        integer.getClass();
        // This writes into the shared array, so the change shows in every view and in the caller's
        // array.
        iArr[i] = integer.intValue();
        return oldValue;
    }

    @Override
    public final int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public final Spliterator spliterator() {
        // The spliterator walks the same range directly over the int array, without boxing the
        // values.
        return Spliterators.spliterator(this.array, this.fromIndex, this.toIndex, 0);
    }

    @Override
    public final List subList(int startIndex, int endIndex) {
        // The bounds are checked against this view's size, then shifted by fromIndex. For example,
        // view 2..8 with subList(1, 3) becomes a new view 3..5 on the same array.
        Preconditions.checkPositionIndexes(startIndex, endIndex, size());
        if (startIndex == endIndex)
            return Collections.EMPTY_LIST;
        int[] iArr = this.array;
        int i = this.fromIndex;
        return new IntArrayView(startIndex + i, i + endIndex, iArr);
    }

    @Override
    public final String toString() {
        // The capacity guess is about five characters per element. The first element is appended
        // before the loop, so every later one gets a ", " prefix.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.array[this.fromIndex]);
        int i = this.fromIndex;
        while (true) {
            i++;
            if (i >= this.toIndex) {
                sb.append(']');
                return sb.toString();
            }
            sb.append(", ");
            sb.append(this.array[i]);
        }
    }
}
