package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends BaseList implements RandomAccess {
    public final int length;
    public final int offset;
    public final BaseList source;

    public SubListView(BaseList source, int offset, int toIndex) {
        super(0);
        this.source = source;
        this.offset = offset;
        Helpers.checkBounds(offset, toIndex, source.getSize());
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
        ErrorReporter2.reportError(StringFormatter.outOfBoundsMessage(i, size, "index: ", ", size: "));
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Helpers.checkBounds(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Offsets are added so a nested view reads source directly: offset 2 with subList(1, 3)
        // covers source indices 3 and 4.
        return new SubListView(this.source, fromIndex + i, i + toIndex);
    }
}
