/*
 * Growable short buffer for primitive array decoding: data holds the elements, size counts the
 * ones in use, and build copies exactly that many out.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class ShortArrayBuilder extends PrimitiveArrayBuilder {
   public short[] data;
   public int size;

   @Override
   public final Object build$kotlinx_serialization_core() {
      return Arrays.copyOf(this.data, this.size);
   }

   @Override
   public final void ensureCapacity$kotlinx_serialization_core(int capacity) {
      if (this.data.length < capacity) {
         // Grows to at least double the length, e.g. length 4 with capacity 5 gives 8.
         int doubled = this.data.length * 2;
         if (capacity < doubled) {
            capacity = doubled;
         }

         this.data = Arrays.copyOf(this.data, capacity);
      }
   }

   @Override
   public final int getPosition$kotlinx_serialization_core() {
      return this.size;
   }
}
