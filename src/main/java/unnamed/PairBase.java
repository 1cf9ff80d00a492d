package unnamed;

import java.util.AbstractMap;

/**
 * Guava's ImmutableEntry: a map entry whose key and value are fixed; setValue throws.
 */
public class PairBase extends AbstractMap.SimpleImmutableEntry {
    public PairBase(Object key, Object value) {
        super(key, value);
    }
}
