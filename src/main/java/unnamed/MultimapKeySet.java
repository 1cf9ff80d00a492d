/*
 * Presents a multimap's key-to-collection map as a set of keys, reading size, membership, equality
 * and hash straight from the map. Removing a key, whether through remove, the iterator or clear,
 * empties that key's collection and lowers the shared MapBasedMultimap.totalSize by its former
 * size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Guava's AbstractMapBasedMultimap.KeySet: the keys of a multimap's map from key to value
 * collection. Removing a key drops all its values and takes them off the multimap's total.
 */
public class MultimapKeySet extends AbstractSet {
    public final MapBasedMultimap multimap;
    public final Map map;

    public MultimapKeySet(MapBasedMultimap multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        // Iterates entries rather than keys so that remove can reach the value collection of the
        // key last returned.
        final Iterator entries = this.map.entrySet().iterator();
        return new Iterator() {
            Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                this.current = (Map.Entry) entries.next();
                return this.current.getKey();
            }

            @Override
            public void remove() {
                // current is null before the first next and again after each remove.
                if (this.current == null) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                }
                // The collection is fetched before the entry goes, and its size is subtracted
                // before clear, so the count is still there to subtract.
                Collection values = (Collection) this.current.getValue();
                entries.remove();
                multimap.totalSize -= values.size();
                values.clear();
                this.current = null;
            }
        };
    }

    @Override
    public boolean remove(Object key) {
        int count = 0;
        // Removing a key mapped to [a, b] takes 2 off totalSize and returns true. A missing key
        // returns false, and so does a key mapped to an empty collection, although that key is
        // still taken out of the map.
        Collection values = (Collection) this.map.remove(key);
        if (values != null) {
            count = values.size();
            values.clear();
            this.multimap.totalSize -= count;
        }
        return count > 0;
    }

    @Override
    public void clear() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    @Override
    public boolean containsAll(Collection keys) {
        return this.map.keySet().containsAll(keys);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || this.map.keySet().equals(other);
    }

    @Override
    public int hashCode() {
        return this.map.keySet().hashCode();
    }
}
