package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;

import kotlin.collections.AbstractSet;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;

import java.util.Iterator;

/**
 * Key view over an OwnerMap; size and membership come straight from the map, and iteration starts
 * at from.
 */
public final class MapKeySet extends AbstractSet {
    public static final MapKeySet EMPTY;
    public final Object from;
    public final Object to;
    public final PersistentMap<Object, Links> map;

    static {
        EndOfChain none = EndOfChain.INSTANCE;
        // Shared empty instance, bounded by Empty.NONE at both ends.
        EMPTY = new MapKeySet(none, none, PersistentHashMap.Companion.emptyOf$runtime_release());
    }

    public MapKeySet(Object obj, Object obj2, PersistentHashMap<Object, Links> ownerMap) {
        this.from = obj;
        this.to = obj2;
        this.map = ownerMap;
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new PersistentOrderedSetIterator(this.from, this.map);
    }
}
