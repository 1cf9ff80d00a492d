/*
 * Holds one key-value pair as an immutable bidirectional map; size is 1. Values are served as the
 * key set of the inverse map, which is built on the first request and cached. That inverse points
 * back through parentMap.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.function.BiConsumer;

public final class SingletonImmutableMap extends BaseImmutableBiMap {
    /**
     * Set at most once, on the first values request of a map with no parent; it stays null on an
     * inverse.
     */
    public transient SingletonImmutableMap inverseMap;
    public final transient Object key;
    public final transient SingletonImmutableMap parentMap;
    public final transient Object value;

    public SingletonImmutableMap(Object key, Object value) {
        EntryChecks.checkEntry(key, value);
        this.key = key;
        this.value = value;
        this.parentMap = null;
    }

    @Override
    public final ImmutableSet createEntrySet() {
        PairBase pairBase = new PairBase(this.key, this.value);
        return ImmutableSet.of(pairBase);
    }

    @Override
    public final ImmutableSet createKeySet() {
        return ImmutableSet.of(this.key);
    }

    @Override
    public final ImmutableCollection createValues() {
        throw new AssertionError("should never be called");
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        biConsumer.getClass();
        biConsumer.accept(this.key, this.value);
    }

    @Override
    public final Object get(Object obj) {
        // Lookup uses equals on the stored key; a null argument gives null, since equals(null) is
        // false.
        if (this.key.equals(obj)) {
            return this.value;
        }
        return null;
    }

    @Override
    public final ImmutableCollection valuesView() {
        // Example: for {a=1} this builds the inverse {1=a} once and returns its key set {1}. On
        // that inverse, parentMap is {a=1}, whose key set {a} serves as the inverse's values.
        SingletonImmutableMap inverse = this.parentMap;
        if (inverse == null) {
            inverse = this.inverseMap;
            if (inverse == null) {
                inverse = new SingletonImmutableMap(this.value, this.key, this);
                this.inverseMap = inverse;
            }
        }
        // The set is kept in the inverse's cachedKeySet, so later calls return the same instance.
        ImmutableSet keySet = inverse.cachedKeySet;
        if (keySet == null) {
            keySet = inverse.createKeySet();
            inverse.cachedKeySet = keySet;
        }
        return keySet;
    }

    @Override // java.util.Map
    public final int size() {
        return 1;
    }

    @Override // java.util.Map
    public final Collection values() {
        // Same lookup as valuesView, returning the same cached set.
        SingletonImmutableMap inverse = this.parentMap;
        if (inverse == null) {
            inverse = this.inverseMap;
            if (inverse == null) {
                inverse = new SingletonImmutableMap(this.value, this.key, this);
                this.inverseMap = inverse;
            }
        }
        ImmutableSet keySet = inverse.cachedKeySet;
        if (keySet == null) {
            keySet = inverse.createKeySet();
            inverse.cachedKeySet = keySet;
        }
        return keySet;
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return this.key.equals(obj);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        return this.value.equals(obj);
    }

    /**
     * Called only for inverses. It skips checkEntry because the swapped pair comes from a map that
     * already passed that check.
     */
    public SingletonImmutableMap(Object key, Object value, SingletonImmutableMap parentMap) {
        this.key = key;
        this.value = value;
        this.parentMap = parentMap;
    }
}
