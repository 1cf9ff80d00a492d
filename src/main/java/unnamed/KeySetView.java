/*
 * Exposes a multimap's keys as a SortedSet. Ordering, first and last come straight from the
 * backing SortedMap, so first and last throw NoSuchElementException on an empty map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Sorted key-set view over a SortedMap. Range views wrap the map's range views and share the same
 * multimap.
 */
public class KeySetView extends MultimapKeySet implements SortedSet {
    /**
     * Kept so that each range view is built over the same multimap as this one.
     */
    public final MapBasedMultimap owner;

    public KeySetView(MapBasedMultimap multimap, SortedMap sortedMap) {
        super(multimap, sortedMap);
        this.owner = multimap;
    }

    /**
     * This cast holds because the constructor only accepts a SortedMap.
     */
    public SortedMap getSortedMap() {
        return (SortedMap) this.map;
    }

    @Override
    public final Comparator comparator() {
        // A null result means the keys use natural ordering.
        return getSortedMap().comparator();
    }

    @Override
    public final Object first() {
        return getSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object obj) {
        return new KeySetView(this.owner, getSortedMap().headMap(obj));
    }

    @Override
    public final Object last() {
        return getSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object obj, Object obj2) {
        return new KeySetView(this.owner, getSortedMap().subMap(obj, obj2));
    }

    @Override
    public SortedSet tailSet(Object obj) {
        return new KeySetView(this.owner, getSortedMap().tailMap(obj));
    }
}
