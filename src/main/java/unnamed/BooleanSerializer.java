/*
 * Serializes a boolean for kotlinx.serialization. deserialize reads it with decodeBoolean,
 * serialize casts the value to Boolean and writes it with encodeBoolean, and both share one
 * primitive descriptor named kotlin.Boolean.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class BooleanSerializer implements KSerializer {
   public static final BooleanSerializer INSTANCE = new BooleanSerializer();
   /**
    * Returned by every getDescriptor call; the BOOLEAN kind tells formats that the value is a
    * primitive.
    */
   public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeBoolean();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // A value that is not a Boolean fails the cast with ClassCastException before anything is
      // written.
      encoder.encodeBoolean((Boolean)value);
   }
}
