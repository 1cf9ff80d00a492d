/*
 * Decodes one scalar for an inline value. Every typed read fetches its text through value() and
 * hands it, with descriptor and index, to a ValueSource reader. Nested, the text is the parent's
 * current value. At the top level it comes from source.readStringValue(false).
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * yamlkt's InlineDecoder: decodes the one value of an inline class from the scalar that comes next,
 * the current value of parent, or at the top level (no parent) the next one of the source.
 */
public class TreeDecoder implements Decoder {
    public final ValueSource source;
    public final YamlAbstractDecoder parent;
    public final SerialDescriptor descriptor;
    /**
     * index travels with descriptor to every reader and to the null-value exception.
     */
    public final int index;

    public TreeDecoder(ValueSource source, YamlAbstractDecoder parent, SerialDescriptor descriptor, int index) {
        this.source = source;
        this.parent = parent;
        this.descriptor = descriptor;
        this.index = index;
    }

    /**
     * Each typed decode method below calls this once to get its text.
     */
    private String value() {
        return parent == null ? source.readStringValue(false) : parent.currentValue();
    }

    @Override
    public SerializersModule getSerializersModule() {
        return source.serializers;
    }

    /**
     * At the top level a value always counts as present. Nested, the parent decides.
     */
    @Override
    public boolean decodeNotNullMark() {
        return parent == null || parent.decodeNotNullMark();
    }

    @Override
    public Void decodeNull() {
        return null;
    }

    /**
     * readBoolean and readInt take index first, unlike the other readers.
     */
    @Override
    public boolean decodeBoolean() {
        return source.readBoolean(index, value(), descriptor);
    }

    @Override
    public byte decodeByte() {
        return source.readByte(value(), descriptor, index);
    }

    @Override
    public short decodeShort() {
        return source.readShort(value(), descriptor, index);
    }

    @Override
    public char decodeChar() {
        return source.readChar(value(), descriptor, index);
    }

    @Override
    public int decodeInt() {
        return source.readInt(index, value(), descriptor);
    }

    @Override
    public long decodeLong() {
        return source.readLong(value(), "long", descriptor, index);
    }

    @Override
    public float decodeFloat() {
        return source.readFloat(value(), descriptor, index);
    }

    @Override
    public double decodeDouble() {
        return source.readDouble(value(), "double", descriptor, index);
    }

    /**
     * A null value throws unless nonStrictNullability is set, and in that case it decodes as the
     * empty string.
     */
    @Override
    public String decodeString() {
        String value = value();
        if (value == null && !source.configuration.nonStrictNullability) {
            throw JsonUtils2.createJsonException(source.lexer, "Unexpected null value, you may enable `nonStrictNullability`", descriptor, index, null);
        }
        return value == null ? "" : value;
    }

    /**
     * The enum index comes from decodeString, so its null rules apply here too.
     */
    @Override
    public int decodeEnum(SerialDescriptor enumDescriptor) {
        return ViewAlphaCompat.getElementIndexOrThrow(enumDescriptor, decodeString());
    }

    /**
     * Returns itself, since the inline value's single element is read from the same scalar.
     */
    @Override
    public Decoder decodeInline(SerialDescriptor inlineDescriptor) {
        return this;
    }

    /**
     * Nested, the parent opens the structure. At the top level a new YamlBlockClassDecoder over
     * source, built with 0, is passed on.
     */
    @Override
    public CompositeDecoder beginStructure(SerialDescriptor structure) {
        return parent != null ? parent.beginStructure(structure) : source.beginStructure(new YamlBlockClassDecoder(source, 0), structure);
    }

    @Override
    public Object decodeSerializableValue(DeserializationStrategy deserializer) {
        return Decoder.DefaultImpls.decodeSerializableValue(this, deserializer);
    }

    @Override
    public Object decodeNullableSerializableValue(DeserializationStrategy deserializer) {
        return Decoder.DefaultImpls.decodeNullableSerializableValue(this, deserializer);
    }
}
