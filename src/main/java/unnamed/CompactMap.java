package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * An array-backed map (androidx.collection.SimpleArrayMap) sized for the given capacity.
 */
public class CompactMap extends SimpleArrayMap<Object, Object> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
