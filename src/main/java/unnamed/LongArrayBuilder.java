/*
 * A growable long buffer used while decoding arrays, with size counting the filled slots.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class LongArrayBuilder extends PrimitiveArrayBuilder {
    public long[] buffer;
    public int size;

    @Override
    public final Object build$kotlinx_serialization_core() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    /**
     * Grows to the larger of the required capacity and twice the current length: length 4 needing
     * 5 becomes 8, and needing 20 becomes 20.
     */
    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int requiredCapacity) {
        long[] array = this.buffer;
        if (array.length < requiredCapacity) {
            int length = array.length * 2;
            if (requiredCapacity < length) {
                requiredCapacity = length;
            }
            this.buffer = Arrays.copyOf(array, requiredCapacity);
        }
    }

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.size;
    }
}
