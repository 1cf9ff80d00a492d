/*
 * Read-only map base whose subclasses supply lookup and the entry, key and value views. copyOf
 * chooses a representation by size: a shared empty map, a singleton, an enum-backed copy or a
 * regular map built from an entry array. Views are created on first access and cached in transient
 * fields, so they are not serialized. Every Map mutator is final and throws
 * UnsupportedOperationException, and containsKey and getOrDefault read absence as get returning
 * null.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.primitives.Ints;

import java.io.Serializable;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.Spliterator;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.StreamSupport;

public abstract class ImmutableMap implements Map, Serializable {
    /**
     * Shared zero-length array passed to toArray, which then allocates an array of the right size.
     */
    public static final Map.Entry[] EMPTY_ENTRIES;
    /**
     * Built by createEntrySet on first call to entrySet and reused afterwards.
     */
    public transient ImmutableSet entrySetView;
    public transient ImmutableSet keySetView;
    public transient ImmutableCollection valuesCache;

    static {
        EMPTY_ENTRIES = new Map.Entry[0];
    }

    /**
     * The message names both the entry and the second description, so the two clashing entries can
     * be told apart.
     */
    public static IllegalArgumentException duplicateKeyException(Map.Entry entry, String s) {
        return new IllegalArgumentException("Multiple entries with same key: " + entry + " and " + s);
    }

    /**
     * Non-sorted ImmutableMaps come back as they are, while sorted ones fall through and are
     * copied like any other map.
     */
    public static ImmutableMap copyOf(Map map) {
        if(map instanceof ImmutableMap && !(map instanceof SortedMap)) {
            return (ImmutableMap)map;
        }
        if(map instanceof EnumMap) {
            // Copying first means later changes to the caller's EnumMap cannot reach the result.
            EnumMap copy = new EnumMap(((EnumMap)map));
            for(Map.Entry entry : ((Set<Map.Entry>)copy.entrySet())) {
                // Each entry passes through EntryChecks.checkEntry before any map is built.
                EntryChecks.checkEntry(entry.getKey(), entry.getValue());
            }
            int size = copy.size();
            switch(size) {
                case 0: {
                    // The shared EMPTY instance is returned instead of a new object.
                    return RegularImmutableMap.EMPTY;
                }
                case 1: {
                    Map.Entry entry = (Map.Entry)Iterables.getOnlyElement(((Set)copy.entrySet()));
                    Enum key = (Enum)entry.getKey();
                    Object value = entry.getValue();
                    return new SingletonImmutableMap(key, value);
                }
                default: {
                    // The enum-backed map keeps the private copy, which nothing else refers to.
                    return new EnumBackedImmutableMap(copy);
                }
            }
        }
        Iterable iterable = map.entrySet();
        // The entry set is snapshotted into an array; an entry set that is not a Collection is
        // first copied into a list. For a HashMap with three entries this gives a 3-element array,
        // which goes to fromEntries(3, entries).
        Map.Entry[] entries = (Map.Entry[])(iterable instanceof Collection ? ((Collection)iterable) : Lists.newArrayList(iterable.iterator())).toArray(ImmutableMap.EMPTY_ENTRIES);
        switch(entries.length) {
            case 0: {
                return RegularImmutableMap.EMPTY;
            }
            case 1: {
                Map.Entry entry = entries[0];
                Objects.requireNonNull(entry);
                Object key = entry.getKey();
                Object value = entry.getValue();
                return new SingletonImmutableMap(key, value);
            }
            default: {
                return RegularImmutableMap.fromEntries(entries.length, entries);
            }
        }
    }

    @Override
    public final void clear() {
        // No Map mutator can change an instance: each of these final methods throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object compute(Object key, BiFunction function) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object computeIfAbsent(Object key, Function function) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction function) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        // A key counts as present only when get returns non-null, so subclasses must return null
        // for missing keys.
        return this.get(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        // Checks membership in the cached values view.
        return this.valuesView().contains(value);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o instanceof Map) {
            // Equality compares entry sets, so this map equals any Map with the same entries,
            // whatever its class.
            return this.entrySet().equals(((Map)o).entrySet());
        }
        return false;
    }

    @Override
    public final ImmutableSet entrySet() {
        // The view is created on first call and then reused.
        ImmutableSet view = this.entrySetView;
        if(view == null) {
            view = this.createEntrySet();
            this.entrySetView = view;
        }
        return view;
    }

    public UnmodifiableIterator keyIterator() {
        UnmodifiableIterator iterator = this.entrySet().iterator();
        // Wraps the entry iterator so that it yields only keys.
        return new KeyIteratorAdapter(iterator);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = this.get(key);
        if(value != null) {
            // A null from get means the key is absent, so defaultValue is returned unchanged.
            defaultValue = value;
        }
        return defaultValue;
    }

    public Spliterator keySpliterator() {
        Spliterator spliterator = this.entrySet().spliterator();
        // Maps a sequential stream of entries to their keys, keeping the entry set's splitting
        // behaviour.
        return StreamSupport.stream(spliterator, false).map(entry -> ((Map.Entry) entry).getKey()).spliterator();
    }

    @Override
    public final int hashCode() {
        // Uses the entry set's hash, which keeps it consistent with equals.
        return this.entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.size() == 0;
    }

    public ImmutableCollection valuesView() {
        ImmutableCollection values = this.valuesCache;
        if(values == null) {
            values = this.createValues();
            this.valuesCache = values;
        }
        return values;
    }

    @Override
    public Set keySet() {
        ImmutableSet view = this.keySetView;
        if(view == null) {
            view = this.createKeySet();
            this.keySetView = view;
        }
        return view;
    }

    @Override
    public final Object merge(Object key, Object value, BiFunction function) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void replaceAll(BiFunction function) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = this.size();
        EntryChecks.checkNonNegative("size", size);
        // Estimates 8 characters per entry, computed in long so a large size cannot overflow, and
        // capped at Ints.MAX_POWER_OF_TWO. For example, size 5 gives an initial capacity of 40.
        StringBuilder builder = new StringBuilder(((int)Math.min(size * 8L, Ints.MAX_POWER_OF_TWO)));
        builder.append('{');
        // first is 1 only before the first entry; the loop update sets it to 0, so ", " goes
        // between entries only, as in {a=1, b=2}.
        int first = 1;
        for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); first = 0) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(first == 0) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
        }
        return builder.append('}').toString();
    }

    @Override
    public Collection values() {
        return this.valuesView();
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called by entrySet the first time the view is needed.
     */
    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    public abstract ImmutableCollection createValues();

    /**
     * Must return null for missing keys, because containsKey and getOrDefault depend on that.
     */
    @Override
    public abstract Object get(Object key);
}
