package unnamed;

import java.util.Iterator;

/**
 * Key view over an OwnerMap; size and membership come straight from the map, and iteration starts
 * at from.
 */
public final class MapKeySet extends AbstractSetBase {
    public static final MapKeySet EMPTY;
    public final Object from;
    public final Object to;
    public final OwnerMap map;

    static {
        Empty none = Empty.NONE;
        // Shared empty instance, bounded by Empty.NONE at both ends.
        EMPTY = new MapKeySet(none, none, OwnerMap.EMPTY);
    }

    public MapKeySet(Object obj, Object obj2, OwnerMap ownerMap) {
        this.from = obj;
        this.to = obj2;
        this.map = ownerMap;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this.from, this.map);
    }
}
