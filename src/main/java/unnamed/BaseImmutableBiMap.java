package unnamed;

import com.google.common.collect.ImmutableSet;

/**
 * Guava's ImmutableBiMap: an immutable map whose values are unique too, so its values view is the
 * key set of its inverse. cachedKeySet holds that key set once an inverse has built it.
 */
public abstract class BaseImmutableBiMap extends ImmutableMap {
    public transient ImmutableSet cachedKeySet;
}
