/*
 * Iterates an arithmetic progression from first toward last in steps of step, where last must be
 * reachable from first. For example, first 1, last 7 and step 3 yields 1, 4, 7.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public boolean hasNextValue;
    public final int last;
    public int nextValue;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasNext = false;
        if (step > 0 ? first <= last : first >= last) {
            hasNext = true;
        }
        this.hasNextValue = hasNext;
        // For an empty range, nextValue is parked on last with hasNextValue false, so nextInt hits
        // the throwing branch. For example, first 5, last 1 and step 1 is empty.
        this.nextValue = hasNext ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        // Reaching last ends the run by clearing the flag instead of stepping past it. A second
        // call at last throws NoSuchElementException.
        if (value != this.last) {
            this.nextValue = this.step + value;
        } else {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        }
        return value;
    }
}
