/*
 * A fixed window of length elements over a source list, starting at offset and read straight
 * through to the source.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;
import kotlin.collections.AbstractList;

import java.util.List;
import java.util.RandomAccess;

/**
 * The immutable collections' sub-list view (kotlinx.collections.immutable, as Compose runtime
 * ships it): a range of the source list, read through.
 */
public final class SubListView extends AbstractList implements RandomAccess {
    public final int length;
    public final int offset;
    public final List source;

    public SubListView(List source, int offset, int toIndex) {
        super();
        this.source = source;
        this.offset = offset;
        // The range is checked once, against the source's size at construction; length is then
        // fixed.
        ListImplementation.checkRangeIndexes$runtime_release(offset, toIndex, source.size());
        this.length = toIndex - offset;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        int size = this.length;
        // An index is checked only against length, then shifted by offset into the source.
        if (index >= 0 && index < size) {
            return this.source.get(this.offset + index);
        }
        ListImplementation.checkElementIndex$runtime_release(index, size);
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Nested views point at the source directly, never at this view. Example: offset 3,
        // subList(1, 4) gives a view over source indexes 4 to 7, with length 3.
        return new SubListView(this.source, fromIndex + offset, offset + toIndex);
    }
}
