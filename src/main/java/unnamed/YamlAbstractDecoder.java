/*
 * Decodes YAML values for kotlinx.serialization from one ValueSource, and serves both as the value
 * Decoder and as the CompositeDecoder of the structure it stands for. Each primitive read,
 * top-level or per element, calls currentValue to pull the next string from the source, then hands
 * it to a typed ValueSource reader with the descriptor and index used in error reports. Nested and
 * nullable values go through decodeNotNullMark, which peeks at the source's token stream and
 * pushes back what it does not consume. Subclasses supply the element order through
 * decodeElementIndex, plus getDecodedKind and getStopOnComma.
 */
package unnamed;

import kotlin.Result;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.modules.SerializersModule;
import net.mamoe.yamlkt.YamlConfigurationInternal;

/**
 * Reads single values from one ValueSource. Element reads and top-level reads share the same
 * current value.
 */
public abstract class YamlAbstractDecoder implements CompositeDecoder, Decoder {
    /**
     * Name of the decoder, shown in error messages such as the bad-indentation error of the
     * indented subclasses.
     */
    public final String tag;
    public final ValueSource valueSource;
    /**
     * Never set in this class and starts false, so beginStructure goes to the source unless a
     * caller sets it first.
     */
    public boolean nestedPending;

    public YamlAbstractDecoder(ValueSource valueSource, String tag) {
        this.valueSource = valueSource;
        this.tag = tag;
    }

    /**
     * A number for the kind of decoder; each subclass returns a fixed value for its kind.
     */
    public abstract int getDecodedKind();

    /**
     * Passed to every value and token read; the block decoders return false, so a comma stays part
     * of the value.
     */
    public abstract boolean getStopOnComma();

    @Override
    public final byte decodeByte() {
        // A null descriptor and a -1 index mark a top-level read, so error reports carry no
        // element position.
        return valueSource.readByte(this.currentValue(), null, -1);
    }

    /**
     * Nothing is consumed here, because decodeNotNullMark already took the null token when it
     * returned false.
     */
    @Override
    public final Void decodeNull() {
        return null;
    }

    @Override
    public final short decodeShort() {
        return valueSource.readShort(this.currentValue(), null, -1);
    }

    @Override
    public final int decodeInt() {
        // readInt takes the index first, unlike most readers here.
        return valueSource.readInt(-1, this.currentValue(), null);
    }

    /**
     * readLong and readDouble take a type name as an extra argument, which the other readers do
     * not.
     */
    @Override
    public final long decodeLong() {
        return valueSource.readLong(this.currentValue(), "long", null, -1);
    }

    @Override
    public final float decodeFloat() {
        return valueSource.readFloat(this.currentValue(), null, -1);
    }

    @Override
    public final double decodeDouble() {
        return valueSource.readDouble(this.currentValue(), "double", null, -1);
    }

    @Override
    public final boolean decodeBoolean() {
        return valueSource.readBoolean(-1, this.currentValue(), null);
    }

    @Override
    public final String decodeString() {
        String value = this.currentValue();
        // A null value becomes "" only when nonStrictNullability is on. Otherwise decoding fails.
        if (value == null) {
            ValueSource source = this.valueSource;
            if (!source.configuration.nonStrictNullability) {
                throw JsonUtils2.createJsonException(source.lexer, "Top-level decoder: unexpected null value, you may enable `nonStrictNullability`", null, -1, null);
            }
            return "";
        }
        return value;
    }

    /**
     * Same null rule as decodeString, but the error names the element's descriptor and index; with
     * nonStrictNullability on, a null value for a String field decodes as "".
     */
    @Override
    public final String decodeStringElement(SerialDescriptor descriptor, int index) {
        String value = this.currentValue();
        if (value == null) {
            ValueSource source = this.valueSource;
            if (!source.configuration.nonStrictNullability) {
                throw JsonUtils2.createJsonException(source.lexer, "Top-level decoder: unexpected null value, you may enable `nonStrictNullability`", descriptor, index, null);
            }
            return "";
        }
        return value;
    }

    @Override
    public final char decodeChar() {
        return valueSource.readChar(this.currentValue(), null, -1);
    }

    /**
     * Every read fetches the value again, and getStopOnComma decides whether a comma ends it.
     */
    public String currentValue() {
        return valueSource.readStringValue(this.getStopOnComma());
    }

    /**
     * Element reads use the same currentValue as top-level reads, and only the descriptor and
     * index passed on differ, for error reporting.
     */
    @Override
    public final boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return valueSource.readBoolean(index, this.currentValue(), descriptor);
    }

    @Override
    public final Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        Object result;
        try {
            // Any Throwable, including errors, is captured here. It is rethrown below as the
            // cause, with the descriptor and index attached.
            result = deserializer.deserialize(this);
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        // When deserialize returned normally, result holds its value and is returned as is. For
        // example, a nested class that throws on a missing field surfaces as a "deserializing
        // nested class" error with this descriptor and index, with the original throwable as its
        // cause.
        Throwable exceptionResult = ResultUtils.exceptionOrNull(result);
        if (exceptionResult != null) {
            throw JsonUtils2.createJsonException(this.valueSource.lexer, "Top-level decoder: deserializing nested class", descriptor, index, exceptionResult);
        } else {
            return result;
        }
    }

    @Override
    public boolean decodeNotNullMark() {
        TokenStream lexer = this.valueSource.lexer;
        YamlToken token = lexer.nextToken(this.getStopOnComma());
        // A null or STRING_NULL token is consumed. A non-null token is given back to be read.
        if (token == null || token == YamlToken.STRING_NULL) {
            return false;
        } else {
            // For a STRING token the text itself is pushed back, so the string's content, not just
            // its kind, is replayed to the next read.
            lexer.pushBack(token == YamlToken.STRING ? lexer.text : token);
            return true;
        }
    }

    /**
     * Returning false makes callers ask decodeElementIndex for every element instead of reading
     * indices in order.
     */
    @Override
    public boolean decodeSequentially() {
        return false;
    }

    @Override
    public final float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return valueSource.readFloat(this.currentValue(), descriptor, index);
    }

    @Override
    public final Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        Object result;
        try {
            // When the mark is false, the deserializer is skipped and null is returned.
            if (this.decodeNotNullMark()) {
                result = deserializer.deserialize(this);
            }
            else {
                result = null;
            }
        }
        catch (Throwable e) {
            result = new Result.Failure(e);
        }
        Throwable exceptionResult = ResultUtils.exceptionOrNull(result);
        if (exceptionResult != null) {
            throw JsonUtils2.createJsonException(this.valueSource.lexer, "Top-level decoder: deserializing nested class", descriptor, index, exceptionResult);
        }
        else {
            return result;
        }
    }

    /**
     * The default implementation calls deserializer.deserialize(this), so this decoder reads
     * nested top-level values itself.
     */
    @Override
    public final Object decodeSerializableValue(DeserializationStrategy deserializer) {
        return Decoder.DefaultImpls.decodeSerializableValue(this, deserializer);
    }

    @Override
    public final CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        // This is a one-shot flag. The next beginStructure reuses this decoder and clears the
        // flag, and later calls open a new structure through the source.
        if (this.nestedPending) {
            this.nestedPending = false;
            return this;
        }
        return this.valueSource.beginStructure(this, descriptor);
    }

    /**
     * Empty, so nothing is checked or consumed when a structure ends; its end is reported only
     * through decodeElementIndex.
     */
    @Override
    public final void endStructure(SerialDescriptor descriptor) {
    }

    @Override
    public final int decodeIntElement(SerialDescriptor descriptor, int index) {
        return this.valueSource.readInt(index, this.currentValue(), descriptor);
    }

    @Override
    public final SerializersModule getSerializersModule() {
        return this.valueSource.serializers;
    }

    @Override
    public final long decodeLongElement(SerialDescriptor descriptor, int index) {
        return valueSource.readLong(this.currentValue(), "long", descriptor, index);
    }

    @Override
    public final int decodeEnum(SerialDescriptor descriptor) {
        // Goes through decodeString, so its null rules also apply to enum names.
        return ViewAlphaCompat.getElementIndexOrThrow(descriptor, this.decodeString());
    }

    /**
     * The descriptor is ignored, and every inline value is decoded by the source's shared
     * inlineTarget.
     */
    @Override
    public final Decoder decodeInline(SerialDescriptor descriptor) {
        return this.valueSource.inlineTarget;
    }

    /**
     * Unlike decodeInline, an inline element gets a new IndexedDecoder that carries this decoder,
     * the descriptor and the index.
     */
    @Override
    public final Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        return new IndexedDecoder(this.valueSource, this, descriptor, index);
    }

    @Override
    public final double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return valueSource.readDouble(this.currentValue(), "double", descriptor, index);
    }

    @Override
    public final byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return valueSource.readByte(this.currentValue(), descriptor, index);
    }

    @Override
    public final short decodeShortElement(SerialDescriptor descriptor, int index) {
        return valueSource.readShort(this.currentValue(), descriptor, index);
    }

    @Override
    public final char decodeCharElement(SerialDescriptor descriptor, int index) {
        return valueSource.readChar(this.currentValue(), descriptor, index);
    }

    public final void closeStructure(SerialDescriptor descriptor) {
    }

    /**
     * The default implementation reads the null mark through decodeNotNullMark, so subclass
     * overrides of it decide when a nullable value is null.
     */
    @Override
    public final Object decodeNullableSerializableValue(DeserializationStrategy deserializer) {
        return Decoder.DefaultImpls.decodeNullableSerializableValue(this, deserializer);
    }

    /**
     * -1 means the size is unknown, so collection deserializers read elements until
     * decodeElementIndex returns DECODE_DONE (-1).
     */
    @Override
    public final int decodeCollectionSize(SerialDescriptor descriptor) {
        return -1;
    }
}
