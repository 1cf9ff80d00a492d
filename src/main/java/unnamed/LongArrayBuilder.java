package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends CharSequenceBase {
    public long[] buffer;
    public int size;

    @Override
    public final Object a() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    @Override
    public final void b(int i) {
        long[] array = this.buffer;
        if (array.length < i) {
            int length = array.length * 2;
            if (i < length) {
                i = length;
            }
            this.buffer = Arrays.copyOf(array, i);
        }
    }

    @Override
    public final int d() {
        return this.size;
    }
}
