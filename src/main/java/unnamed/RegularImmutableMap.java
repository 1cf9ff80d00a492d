/*
 * An immutable map that keeps its entries in the order given and answers lookups through a hash
 * index from each key to its position in that order. The constructor builds the index and rejects
 * a repeated key. fromEntries checks and copies the first n entries before handing them to the
 * constructor. The entry, key and value views are built from the entries array, so they follow the
 * same order.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Guava's RegularImmutableMap: the entries in the order given, with a hash index from key to
 * position. A repeated key is an error.
 */
public final class RegularImmutableMap extends ImmutableMap {
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(new Map.Entry[0]);
    public final Map.Entry[] entries;
    private final HashMap index;

    private RegularImmutableMap(Map.Entry[] entries) {
        this.entries = entries;
        // Twice the entry count leaves room below the default load factor, e.g. 3 entries ask for
        // capacity 6 (rounded to 8, threshold 6).
        this.index = new HashMap(entries.length * 2);
        for (int i = 0; i < entries.length; i++) {
            // put returns the position stored earlier for an equal key, e.g. keys a, b, a give 0
            // at i = 2, so the error names entries[0] and entries[2].
            Object previous = this.index.put(entries[i].getKey(), i);
            if (previous != null) {
                throw duplicateKeyException(entries[(Integer) previous], String.valueOf(entries[i]));
            }
        }
    }

    /** A map of the first n entries, each copied into an immutable entry after checking it. */
    public static ImmutableMap fromEntries(int n, Map.Entry[] entries) {
        // Any request for zero entries shares the one EMPTY instance.
        if (n == 0) {
            return EMPTY;
        }
        Map.Entry[] copies = new Map.Entry[n];
        // Only the first n entries are read, and any later ones in the array are ignored.
        for (int i = 0; i < n; i++) {
            Object key = entries[i].getKey();
            Object value = entries[i].getValue();
            EntryChecks.checkEntry(key, value);
            copies[i] = new PairBase(key, value);
        }
        return new RegularImmutableMap(copies);
    }

    @Override
    public Object get(Object key) {
        // A null key skips the index lookup and gives null, as does a key that is absent.
        Integer position = key == null ? null : (Integer) index.get(key);
        return position == null ? null : entries[position].getValue();
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public ImmutableSet createEntrySet() {
        return ImmutableSet.copyOf(entries);
    }

    @Override
    public ImmutableSet createKeySet() {
        Object[] keys = new Object[entries.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = entries[i].getKey();
        }
        return ImmutableSet.copyOf(keys);
    }

    @Override
    public ImmutableCollection createValues() {
        Object[] values = new Object[entries.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries[i].getValue();
        }
        return ImmutableList.copyOf(values);
    }
}
