package unnamed;

import java.util.Arrays;

/**
 * A map from long keys to values kept as two sorted arrays (androidx.collection's
 * LongSparseArray). Removed entries are first marked DELETED and the arrays are compacted lazily,
 * when garbage is set and the size or an index is next asked for.
 */
public final class SparseList {
    public static final Object DELETED = new Object();

    public long[] keys = new long[0];
    public Object[] values = new Object[0];
    public int size;
    public boolean garbage;

    /** The argument is the unused marker of the default constructor. */
    public SparseList(Object unused) {
    }

    public void put(long key, Object value) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (index < size && values[index] == DELETED) {
            keys[index] = key;
            values[index] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            gc();
            index = ~Arrays.binarySearch(keys, 0, size, key);
        }
        if (size >= keys.length) {
            int capacity = Math.max(4, size * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    // Moves the live entries down over the DELETED ones.
    private void gc() {
        int live = 0;
        for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != live) {
                    keys[live] = keys[i];
                    values[live] = value;
                    values[i] = null;
                }
                live++;
            }
        }
        garbage = false;
        size = live;
    }
}
