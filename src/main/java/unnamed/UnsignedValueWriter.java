/*
 * Encodes integer values as unsigned decimal strings. encodeByte, encodeShort, encodeInt and
 * encodeLong each treat their argument as unsigned, format it in base 10 and pass the text to the
 * wrapped encoder's writeNamedString with the stored index and descriptor. The serializers module
 * comes from the wrapped encoder's context.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public final class UnsignedValueWriter extends kotlinx.serialization.encoding.AbstractEncoder {
   public final AbstractEncoder encoder;
   public final SerialDescriptor descriptor;
   public final int index;

   public UnsignedValueWriter(AbstractEncoder encoder, SerialDescriptor descriptor, int index) {
      this.encoder = encoder;
      this.descriptor = descriptor;
      this.index = index;
   }

   @Override
   public final void encodeInt(int value) {
      // Masking to the low 32 bits turns -1 into 4294967295.
      String text = Long.toString(value & 0xffffffffL, 10);
      this.encoder.writeNamedString(this.index, text, this.descriptor);
   }

   @Override
   public final void encodeLong(long value) {
      String text;
      if (value == 0L) {
         text = "0";
      } else if (value > 0L) {
         text = Long.toString(value, 10);
      } else {
         // Prints a negative value as its unsigned 64-bit form
         char[] digits = new char[64];
         // Shifting right by one and then dividing by 5 equals unsigned division by 10. For -1 the
         // quotient is 1844674407370955161 and the last digit is 5, which gives
         // 18446744073709551615.
         long quotient = (value >>> 1) / 5L;
         char lastDigit = Character.forDigit((int)(value - quotient * 10L), 10);
         int start = 63;
         digits[63] = lastDigit;
         // Digits fill the buffer from the end toward the front, so start marks the first digit.
         for (; quotient > 0L; quotient /= 10L) {
            start--;
            digits[start] = Character.forDigit((int)(quotient % 10L), 10);
         }
         text = new String(digits, start, 64 - start);
      }
      this.encoder.writeNamedString(this.index, text, this.descriptor);
   }

   @Override
   public final SerializersModule getSerializersModule() {
      return ((HostContext)this.encoder.context).serializersModule;
   }

   @Override
   public final void encodeShort(short value) {
      // -1 becomes 65535 here and 255 in encodeByte.
      String text = String.valueOf(value & 0xffff);
      this.encoder.writeNamedString(this.index, text, this.descriptor);
   }

   @Override
   public final void encodeByte(byte value) {
      String text = String.valueOf(value & 0xff);
      this.encoder.writeNamedString(this.index, text, this.descriptor);
   }
}
