/*
 * Serializes int arrays for kotlinx.serialization through PrimitiveArraySerializer. Writing sends
 * the first size elements one at a time with encodeIntElement. Reading collects the decoded ints
 * into an IntArrayBuilder that grows as elements arrive. empty supplies a zero-length array, and
 * collectionSize reports an array's length.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class IntArraySerializer extends PrimitiveArraySerializer {
   public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

   @Override
   public final int collectionSize(Object collection) {
      int[] content = (int[])collection;
      return content.length;
   }

   @Override
   public final void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder builder, boolean checkIndex) {
      IntArrayBuilder intBuilder = (IntArrayBuilder)builder;
      // The descriptor and index tell the decoder which element to read, while the builder's own
      // position decides where the value is stored.
      int value = decoder.decodeIntElement(this.getDescriptor(), index);
      // Makes room for one more element
      intBuilder.ensureCapacity$kotlinx_serialization_core(intBuilder.getPosition$kotlinx_serialization_core() + 1);
      intBuilder.append$kotlinx_serialization_core(value);
   }

   @Override
   public final Object toBuilder(Object array) {
      int[] content = (int[])array;
      IntArrayBuilder builder = new IntArrayBuilder(content);
      // Reserves room for at least 10 elements before any are appended.
      builder.ensureCapacity$kotlinx_serialization_core(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new int[0];
   }

   @Override
   public final void writeContent(CompositeEncoder encoder, Object array, int size) {
      int[] content = (int[])array;

      // Indices run from 0 to size - 1, so if size exceeded the array's length the read would
      // throw ArrayIndexOutOfBoundsException.
      for(int i = 0; i < size; ++i) {
         SerialDescriptor descriptor = this.getDescriptor();
         encoder.encodeIntElement(descriptor, i, content[i]);
      }
   }

   public IntArraySerializer(KSerializer serializer) {
      super(serializer);
   }
}
