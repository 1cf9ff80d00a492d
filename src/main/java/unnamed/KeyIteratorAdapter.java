package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Map;

/**
 * The keys of an iteration over map entries (Guava ImmutableMap's keyIterator).
 */
public final class KeyIteratorAdapter extends UnmodifiableIterator {
    public final UnmodifiableIterator entries;

    public KeyIteratorAdapter(UnmodifiableIterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return ((Map.Entry) entries.next()).getKey();
    }
}
