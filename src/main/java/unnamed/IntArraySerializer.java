package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Serializer for int[] built on the primitive-array base, with IntSerializer for the elements.
 */
public final class IntArraySerializer extends PrimitiveArraySerializer {
   public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

   @Override
   public final int collectionSize(Object collection) {
      int[] content = (int[])collection;
      return content.length;
   }

   @Override
   public final void readElement(ElementDecoder decoder, int index, Object builder) {
      IntArrayBuilder intBuilder = (IntArrayBuilder)builder;
      int value = decoder.decodeIntElement(this.descriptor, index);
      // Makes room for one more element
      PrimitiveArrayBuilder.c(intBuilder);
      // position is the next free slot and advances after the write.
      intBuilder.buffer[intBuilder.position++] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      int[] content = (int[])array;
      IntArrayBuilder builder = new IntArrayBuilder();
      // The builder wraps the given array with position at its end, so decoded elements append
      // after the existing ones.
      builder.buffer = content;
      builder.position = content.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new int[0];
   }

   @Override
   public final void writeContent(ElementEncoder encoder, Object array, int size) {
      int[] content = (int[])array;

      // Only the first size elements are written.
      for(int i = 0; i < size; ++i) {
         ArrayDescriptor descriptor = this.descriptor;
         encoder.encodeIntElement(i, content[i], descriptor);
      }
   }

   public IntArraySerializer(KSerializer serializer) {
      super(serializer);
   }
}
