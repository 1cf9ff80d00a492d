/*
 * Kotlin serialization serializer for Int values, shared through the INSTANCE singleton; it reads
 * and writes through the decoder's and encoder's int methods.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class IntSerializer implements KSerializer {
   public static final IntSerializer INSTANCE = new IntSerializer();
   /**
    * Primitive descriptor named kotlin.Int of INT kind, built once in the static block.
    */
   public static final PrimitiveSerialDescriptor descriptor;

   static {
      descriptor = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeInt();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Accepts any Number and narrows it with intValue, so a Long value is truncated.
      encoder.encodeInt(((Number)value).intValue());
   }
}
