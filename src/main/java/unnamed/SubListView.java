package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;
import kotlin.collections.AbstractList;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends AbstractList implements RandomAccess {
    public final int length;
    public final int offset;
    public final List source;

    public SubListView(List source, int offset, int toIndex) {
        super();
        this.source = source;
        this.offset = offset;
        ListImplementation.checkRangeIndexes$runtime_release(offset, toIndex, source.size());
        // offset is absolute in source; the range is checked before length is stored.
        this.length = toIndex - offset;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        int size = this.length;
        if (i >= 0 && i < size) {
            return this.source.get(this.offset + i);
        }
        ListImplementation.checkElementIndex$runtime_release(i, size);
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Offsets are added so a nested view reads source directly: offset 2 with subList(1, 3)
        // covers source indices 3 and 4.
        return new SubListView(this.source, fromIndex + i, i + toIndex);
    }
}
