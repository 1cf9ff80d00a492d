/*
 * Presents SmallSortedMap's two stores as one entry set: the iterator walks the map's entries list
 * by index, then its overflow map's entries, while size, clear, add, remove and contains go
 * straight to the map. Removal through the iterator checks that the map is mutable and steps the
 * index back for array entries.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * protobuf-lite SmallSortedMap.EntrySet: a live view of a SmallSortedMap's entries, the sorted
 * array entries first and then the overflow entries.
 */
public final class EntrySetView extends AbstractSet {
    public final SmallSortedMap map;
    public final int kind;

    public EntrySetView(SmallSortedMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            // -1 before the first entry; array positions first, then the overflow iterator
            int pos = -1;
            boolean nextCalledBeforeRemove;
            Iterator lazyOverflowIterator;

            private Iterator getOverflowIterator() {
                if (lazyOverflowIterator == null) {
                    lazyOverflowIterator = map.overflow.entrySet().iterator();
                }
                return lazyOverflowIterator;
            }

            @Override
            public boolean hasNext() {
                // Overflow emptiness is checked first, so the overflow iterator is not created
                // just to find there is nothing left to visit.
                return pos + 1 < map.entries.size() || (!map.overflow.isEmpty() && getOverflowIterator().hasNext());
            }

            @Override
            public Object next() {
                nextCalledBeforeRemove = true;
                // pos is pre-incremented on every call and keeps growing past the array; with 2
                // array entries, pos 0 and 1 return array entries, and from pos 2 on each entry
                // comes from the overflow iterator.
                if (++pos < map.entries.size()) {
                    return map.entries.get(pos);
                }
                if (!getOverflowIterator().hasNext()) {
                    throw new NoSuchElementException();
                }
                return getOverflowIterator().next();
            }

            @Override
            public void remove() {
                if (!nextCalledBeforeRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                nextCalledBeforeRemove = false;
                map.checkMutable();
                if (pos < map.entries.size()) {
                    // Removing the array entry at pos shifts the later entries left, so pos is
                    // stepped back and the next call to next returns the entry that moved into
                    // this slot.
                    map.removeArrayEntry(pos--);
                } else {
                    getOverflowIterator().remove();
                }
            }
        };
    }

    @Override
    public final int size() {
        return map.size();
    }

    // An entry is contained when the map holds its key with an equal value.
    @Override
    public final boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object existing = map.get(entry.getKey());
        Object value = entry.getValue();
        // Comparing by identity first lets a null entry value match a null result from get without
        // calling equals.
        return existing == value || (existing != null && existing.equals(value));
    }

    @Override
    public final boolean add(Object o) {
        if (!contains(o)) {
            Map.Entry entry = (Map.Entry) o;
            map.put(entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public final boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        map.clear();
    }
}
