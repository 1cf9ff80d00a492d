package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;

import kotlin.collections.AbstractSet;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;

import java.util.Iterator;

/**
 * The immutable collections' PersistentOrderedSet (as Compose runtime ships it): its elements are
 * the keys of a PersistentHashMap of links, iterated from the first element to the last.
 * Key view over a PersistentHashMap; size and membership come straight from the map, and iteration starts
 * at firstElement.
 */
public final class MapKeySet extends AbstractSet {
    public static final MapKeySet EMPTY;
    public final Object firstElement;
    public final Object lastElement;
    public final PersistentMap<Object, Links> hashMap;

    static {
        EndOfChain none = EndOfChain.INSTANCE;
        // Shared empty instance, bounded by EndOfChain.INSTANCE at both ends.
        EMPTY = new MapKeySet(none, none, PersistentHashMap.Companion.emptyOf$runtime_release());
    }

    public MapKeySet(Object firstElement, Object lastElement, PersistentHashMap<Object, Links> hashMap) {
        this.firstElement = firstElement;
        this.lastElement = lastElement;
        this.hashMap = hashMap;
    }

    @Override
    public final int getSize() {
        return this.hashMap.size();
    }

    @Override
    public final boolean contains(Object element) {
        return this.hashMap.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        return new PersistentOrderedSetIterator(this.firstElement, this.hashMap);
    }
}
