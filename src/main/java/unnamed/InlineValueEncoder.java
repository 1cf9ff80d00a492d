/*
 * Writes unsigned inline values straight into the writer's text and hands every other encode call
 * to the wrapped encoder. Each of the four integer methods reads the signed value as unsigned, so
 * a byte of -1 is written as 255 and an int of -1 as 4294967295. Direct writes also advance the
 * writer's column by the text length, so the column stays in step with what was appended.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * yamlkt's InlineEncoder, what AbstractEncoder.encodeInline returns: the unsigned inline classes
 * (UByte, UShort, UInt, ULong) write their value as an unsigned decimal; everything else goes to
 * the encoder that encodes the inline value.
 */
public final class InlineValueEncoder implements Encoder {
    private final IndentWriter writer;
    private final Encoder encoder;
    private final SerializersModule serializersModule;

    public InlineValueEncoder(IndentWriter writer, Encoder encoder, SerializersModule serializersModule) {
        this.writer = writer;
        this.encoder = encoder;
        this.serializersModule = serializersModule;
    }

    /**
     * Casts builder to StringBuilder, so the writer must have been made over one, or the cast
     * throws. The column grows by text.length() before the append.
     */
    private void write(String text) {
        writer.column += text.length();
        ((StringBuilder) writer.builder).append(text);
    }

    @Override
    public SerializersModule getSerializersModule() {
        return serializersModule;
    }

    @Override
    public void encodeByte(byte value) {
        // Masking with 0xff after widening drops the sign extension: (byte) -128 becomes 128.
        write(String.valueOf(value & 0xff));
    }

    @Override
    public void encodeShort(short value) {
        // Same with 0xffff: (short) -1 becomes 65535.
        write(String.valueOf(value & 0xffff));
    }

    @Override
    public void encodeInt(int value) {
        write(Integer.toUnsignedString(value));
    }

    @Override
    public void encodeLong(long value) {
        // Reads all 64 bits as unsigned: -1L becomes 18446744073709551615.
        write(Long.toUnsignedString(value));
    }

    /**
     * Null marks and non-integer values are not specific to unsigned types, so they go to the
     * wrapped encoder unchanged.
     */
    @Override
    public void encodeNotNullMark() {
        encoder.encodeNotNullMark();
    }

    @Override
    public void encodeNull() {
        encoder.encodeNull();
    }

    @Override
    public void encodeBoolean(boolean value) {
        encoder.encodeBoolean(value);
    }

    @Override
    public void encodeChar(char value) {
        encoder.encodeChar(value);
    }

    @Override
    public void encodeFloat(float value) {
        encoder.encodeFloat(value);
    }

    @Override
    public void encodeDouble(double value) {
        encoder.encodeDouble(value);
    }

    @Override
    public void encodeString(String value) {
        encoder.encodeString(value);
    }

    @Override
    public void encodeEnum(SerialDescriptor descriptor, int index) {
        encoder.encodeEnum(descriptor, index);
    }

    @Override
    public Encoder encodeInline(SerialDescriptor descriptor) {
        // Nested inline values and structures also go to the wrapped encoder, so unsigned
        // formatting applies only to values given to this encoder directly.
        return encoder.encodeInline(descriptor);
    }

    @Override
    public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        return encoder.beginStructure(descriptor);
    }

    @Override
    public CompositeEncoder beginCollection(SerialDescriptor descriptor, int size) {
        return encoder.beginCollection(descriptor, size);
    }

    @Override
    public <T> void encodeSerializableValue(SerializationStrategy<? super T> serializer, T value) {
        encoder.encodeSerializableValue(serializer, value);
    }

    @Override
    public <T> void encodeNullableSerializableValue(SerializationStrategy<? super T> serializer, T value) {
        encoder.encodeNullableSerializableValue(serializer, value);
    }
}
