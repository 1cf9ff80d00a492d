/*
 * A char array builder for kotlinx.serialization that grows its buffer on demand and builds a copy
 * trimmed to the filled length.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class GrowableCharBuffer extends PrimitiveArrayBuilder {

   public char[] buffer;
   public int length;

   @Override
   public final void ensureCapacity$kotlinx_serialization_core(int minCapacity) {
      if (this.buffer.length < minCapacity) {
         // Grows to at least double the current size. A capacity of 8 asked for 9 becomes 16,
         // while asked for 20 it becomes 20.
         int doubled = this.buffer.length * 2;
         if (minCapacity < doubled) {
            minCapacity = doubled;
         }

         this.buffer = Arrays.copyOf(this.buffer, minCapacity);
      }
   }

   @Override
    public final Object build$kotlinx_serialization_core() {
      return Arrays.copyOf(this.buffer, this.length);
   }

   @Override
   public final int getPosition$kotlinx_serialization_core() {
      return this.length;
   }

}
