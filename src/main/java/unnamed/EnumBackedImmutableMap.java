/*
 * Wraps an EnumMap as an immutable map: lookups and size go straight to the EnumMap, while the
 * entry, key and value collections are copied from it into Guava immutable collections. Each copy
 * keeps the EnumMap's iteration order, which is the enum's declaration order.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.EnumMap;
import java.util.Map;

/**
 * Guava's ImmutableEnumMap: a read-only view of an EnumMap that nobody else holds, in the enum's
 * order.
 */
public final class EnumBackedImmutableMap extends ImmutableMap {
    public final EnumMap delegate;

    public EnumBackedImmutableMap(EnumMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get(Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public ImmutableSet createEntrySet() {
        ImmutableSet.Builder builder = ImmutableSet.builder();
        for (Object entry : delegate.entrySet()) {
            // Each entry becomes a new PairBase, so the set holds its own pair objects built from
            // each key and value, not the EnumMap's entry objects.
            builder.add(new PairBase(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue()));
        }
        return builder.build();
    }

    @Override
    public ImmutableSet createKeySet() {
        return ImmutableSet.copyOf(delegate.keySet());
    }

    @Override
    public ImmutableCollection createValues() {
        return ImmutableList.copyOf(delegate.values());
    }
}
