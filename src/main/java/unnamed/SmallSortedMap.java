/*
 * Sorted map over Comparable keys, split between entries, a list kept in key order, and overflow,
 * a TreeMap made on demand. putEntry keeps every list key below every overflow key: inserting into
 * a full list pushes its largest entry into overflow, and removeArrayEntry moves the smallest
 * overflow entry back. Lookups search the list first and fall back to overflow. put, remove and
 * clear throw through checkMutable once immutable is set. emptyMap starts with shared empty
 * collections that are replaced on first insertion.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to 16 entries in a sorted list and puts the rest into a TreeMap.
 */
public final class SmallSortedMap extends AbstractMap {

    public static final int INITIAL_INDEX;

    /**
     * Holds at most 16 SimpleMapEntry objects, sorted ascending by key.
     */
    public List entries;
    public Map overflow;
    public boolean immutable;
    /**
     * Made on the first entrySet call and reused after that.
     */
    public volatile EntrySetView entrySetView;
    /**
     * Reverse-order view of overflow, rebuilt whenever getOverflowMap replaces overflow.
     */
    public Map descendingOverflow;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * The shared empty list and map are not modifiable; putEntry and getOverflowMap swap in an
     * ArrayList and a TreeMap before writing.
     */
    public static SmallSortedMap emptyMap() {
        SmallSortedMap map = new SmallSortedMap();
        map.entries = Collections.emptyList();
        map.overflow = Collections.emptyMap();
        map.descendingOverflow = map.overflow;
        return map;
    }

    /**
     * Returns the previous value for an existing key, whether in the list or in overflow, and null
     * when the key goes into the list.
     */
    public final Object putEntry(Comparable key, Object value) {
        this.checkMutable();
        int index = this.binarySearch(key);
        if (index >= 0) {
            return ((SimpleMapEntry) this.entries.get(index)).setValue(value);
        } else {
            this.checkMutable();

            // Replaces the shared empty list from emptyMap on the first insertion.
            if (this.entries.isEmpty() && !(entries instanceof ArrayList)) {
                this.entries = new ArrayList(16);
            }

            // With 16 keys and a new key above all of them, binarySearch gives -17, so i is 16 and
            // the entry goes to overflow.
            int i = -(index + 1);
            if (i >= 16) {
                return this.getOverflowMap().put(key, value);
            } else {
                // the list is full: move its last entry to the overflow map
                if (this.entries.size() == 16) {
                    SimpleMapEntry lastEntry = (SimpleMapEntry) this.entries.remove(15);
                    this.getOverflowMap().put(lastEntry.key, lastEntry.value);
                }

                this.entries.add(i, new SimpleMapEntry(this, key, value));
                return null;
            }
        }
    }

    /**
     * Returns the key's index, or -(insertion point + 1) when the key is absent. The last entry is
     * compared first, so adding keys in ascending order costs one comparison each.
     */
    public final int binarySearch(Comparable key) {
        int low = 0;
        int high = this.entries.size() - 1;
        int mid;
        if (high >= 0) {
            mid = key.compareTo(((SimpleMapEntry) this.entries.get(high)).key);
            if (mid > 0) {
                // A key above the last entry inserts at size; for size 16 this returns -17.
                return -(high + 2);
            }

            if (mid == 0) {
                return high;
            }
        }

        while (low <= high) {
            mid = (low + high) / 2;
            int cmp = key.compareTo(((SimpleMapEntry) this.entries.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }

                low = mid + 1;
            }
        }

        return -(low + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        this.checkMutable();
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this, 1);
        }
        return entrySetView;
    }

    /**
     * Maps of equal size but with different list sizes are compared as entry sets; with equal list
     * sizes, list entries are compared pair by pair in order and then the overflow maps.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SmallSortedMap) {
                SmallSortedMap other = (SmallSortedMap) o;
                int size = this.size();
                if (size == other.size()) {
                    int listSize = this.entries.size();
                    if (listSize != other.entries.size()) {
                        Set set = this.entrySet();
                        Set otherSet = other.entrySet();
                        return ((AbstractSet) set).equals(otherSet);
                    }

                    for (int i = 0; i < listSize; ++i) {
                        if (!this.getArrayEntry(i).equals(other.getArrayEntry(i))) {
                            return false;
                        }
                    }

                    if (listSize != size) {
                        return this.overflow.equals(other.overflow);
                    }

                    return true;
                }
                return false;
            } else {
                // Against any other Map, AbstractMap's entry-by-entry comparison applies.
                return super.equals(o);
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = this.entries.size();
        int h = 0;
        for (int i = 0; i < size; ++i) {
            h += ((SimpleMapEntry) this.entries.get(i)).hashCode();
        }

        if (this.overflow.size() > 0) {
            // A Map's hashCode is the sum of its entry hashes, so this adds up the list entries
            // and the overflow entries alike.
            return h + this.overflow.hashCode();
        }

        return h;
    }

    public final Map.Entry getArrayEntry(int index) {
        return (Map.Entry) this.entries.get(index);
    }

    @Override
    public final int size() {
        int size = this.entries.size();
        return size + this.overflow.size();
    }

    @Override
    public final boolean containsKey(Object o) {
        // A key that is not Comparable fails this cast with a ClassCastException.
        Comparable key = (Comparable) o;
        int index = this.binarySearch(key);
        return index >= 0 || this.overflow.containsKey(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.putEntry((Comparable) key, value);
    }

    @Override
    public final Object remove(Object o) {
        this.checkMutable();
        Comparable key = (Comparable) o;
        int check = this.binarySearch(key);
        if (check >= 0) {
            return this.removeArrayEntry(check);
        } else {
            Map overflowMap = this.overflow;
            // An empty overflow returns null without calling remove on it.
            return overflowMap.isEmpty() ? null : overflowMap.remove(key);
        }
    }

    public final Object removeArrayEntry(int index) {
        this.checkMutable();
        Object result = ((SimpleMapEntry) this.entries.remove(index)).value;
        // refill the list with the smallest overflow entry
        if (!this.overflow.isEmpty()) {
            Iterator iterator = this.getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            SimpleMapEntry me = new SimpleMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entries.add(me);
            iterator.remove();
        }

        return result;
    }

    @Override
    public final Object get(Object o) {
        Comparable key = (Comparable) o;
        int idx = this.binarySearch(key);
        // A miss in the list falls back to overflow.
        return idx >= 0 ? ((SimpleMapEntry) this.entries.get(idx)).value : this.overflow.get(key);
    }

    public final Set getOverflowEntries() {
        return (Set) (this.overflow.isEmpty() ? Collections.emptySet() : this.overflow.entrySet());
    }

    /**
     * Creates the TreeMap the first time one is needed and keeps an empty TreeMap after a clear.
     * get and containsKey read overflow directly, so lookups on an immutable map never reach
     * checkMutable here.
     */
    public final SortedMap getOverflowMap() {
        this.checkMutable();
        if (this.overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }

        return (SortedMap) this.overflow;
    }
}
