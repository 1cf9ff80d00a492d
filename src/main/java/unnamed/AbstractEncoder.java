/*
 * Turns kotlinx.serialization calls into text that goes to an IndentWriter held by a HostContext.
 * Primitive values become strings passed to writeRaw, and strings first go through
 * YamlScalars.chooseScalarStyle. Every typed Element method ends in encodeSerializableElement,
 * which wraps the value in the subclass hooks beginElement and endElement. Structures open through
 * HostContext.beginStructure and close in endStructure, which lowers the writer's level, runs the
 * subclass's endStructure0 and adds a newline when prettyPrint is set. Subclasses set the layout
 * through writeRaw, writeChar, writeKey and these hooks.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.CharSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.ShortSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractEncoder implements CompositeEncoder, Encoder {
    /**
     * Declared as Object, but most methods cast it to HostContext, so it must hold a HostContext
     * before any encode call; the no-argument constructor leaves it null.
     */
    public Object context;
    /**
     * When true, endStructure resets the writer's column to 0 and appends a line break after each
     * closed structure; the empty-list encoder also receives it.
     */
    public boolean prettyPrint;

    /**
     * Lets endStructure rethrow the IOException from endStructure0, or any other throwable,
     * unchanged even though the interface method declares no checked exception; the generic cast
     * is erased, so nothing is wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Called before each element's value is written; endElement is called after it.
     */
    public abstract void beginElement(SerialDescriptor serialDescriptor, int index);

    /**
     * Writes the serial name of the constant at index rather than its ordinal; the getClass call
     * throws NullPointerException on a null descriptor, as the same call does throughout this
     * class.
     */
    @Override
    public void encodeEnum(SerialDescriptor serialDescriptor, int index) {
        serialDescriptor.getClass();
        writeRaw(serialDescriptor.getElementName(index));
    }

    /**
     * The descriptor is only null-checked; the strategy writes the value back through this
     * encoder.
     */
    public void encodeSerializedValue(SerialDescriptor serialDescriptor, SerializationStrategy serializer, Object value) {
        serialDescriptor.getClass();
        serializer.getClass();
        serializer.serialize(this, value);
    }

    /**
     * Writes a fixed text as the whole element: beginElement, then writeKey with the text, then
     * endElement; encodeNullableSerializableElement uses it for null values.
     */
    public void writeNamedString(int index, String value, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        value.getClass();
        beginElement(serialDescriptor, index);
        writeKey(serialDescriptor, value);
        endElement(serialDescriptor);
    }

    public AbstractEncoder(HostContext context, boolean prettyPrint) {
        this.context = context;
        this.prettyPrint = prettyPrint;
    }

    public AbstractEncoder() {
    }

    public abstract void writeRaw(String value);

    @Override
    public void encodeInt(int value) {
        writeRaw(String.valueOf(value));
    }

    /**
     * Returns a new InlineValueEncoder that shares this context's writer and serializers module
     * and is given this encoder.
     */
    @Override
    public Encoder encodeInline(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return new InlineValueEncoder(((HostContext) this.context).writer, this, ((HostContext) this.context).serializersModule);
    }

    /**
     * Always passes style 3 to chooseScalarStyle, whatever string style is configured; encodeNull
     * writes through here.
     */
    public void writeString(String value) {
        value.getClass();
        writeRaw(YamlScalars.chooseScalarStyle(value, ((HostContext) this.context).escapeBuffer, 3));
    }

    @Override
    public void encodeSerializableValue(SerializationStrategy serializer, Object value) {
        serializer.getClass();
        Encoder.DefaultImpls.encodeSerializableValue(this, serializer, value);
    }

    @Override
    public void encodeFloat(float value) {
        writeRaw(String.valueOf(value));
    }

    @Override
    public void encodeLong(long value) {
        writeRaw(String.valueOf(value));
    }

    @Override
    public void encodeChar(char value) {
        writeChar(value);
    }

    public abstract void writeChar(char value);

    /**
     * Empty, so a non-null value gets no marker ahead of it.
     */
    @Override
    public void encodeNotNullMark() {
    }

    @Override
    public void encodeNullableSerializableValue(SerializationStrategy serializer, Object value) {
        Encoder.DefaultImpls.encodeNullableSerializableValue(this, serializer, value);
    }

    /**
     * The style number is the configured stringSerialization ordinal plus one: the first constant
     * gives 1, and the third gives 3, the same style writeString uses.
     */
    @Override
    public void encodeString(String value) {
        value.getClass();
        HostContext state = (HostContext) this.context;
        writeRaw(YamlScalars.chooseScalarStyle(value, state.escapeBuffer, state.configuration.stringSerialization.ordinal() + 1));
    }

    @Override
    public void encodeDoubleElement(SerialDescriptor serialDescriptor, int index, double value) {
        encodeSerializableElement(serialDescriptor, index, DoubleSerializer.INSTANCE, value);
    }

    @Override
    public SerializersModule getSerializersModule() {
        return ((HostContext) this.context).serializersModule;
    }

    @Override
    public CompositeEncoder beginStructure(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return ((HostContext) this.context).beginStructure(this, serialDescriptor);
    }

    /**
     * The writer's level drops before endStructure0 runs, so that hook already sees the parent's
     * level; the empty-list path in beginCollection raises the level by one, and this decrement
     * undoes it.
     */
    @Override
    public void endStructure(SerialDescriptor serialDescriptor) {
        try {
            serialDescriptor.getClass();
            IndentWriter writer = ((HostContext) this.context).writer;
            writer.level--;
            endStructure0(serialDescriptor);
            if (this.prettyPrint) {
                writer.column = 0;
                ((StringBuilder) writer.builder).append('\n');
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void encodeShortElement(SerialDescriptor serialDescriptor, int index, short value) {
        encodeSerializableElement(serialDescriptor, index, ShortSerializer.INSTANCE, value);
    }

    /**
     * Every typed Element method ends here, with encodeSerializedValue placed between beginElement
     * and endElement.
     */
    @Override
    public void encodeSerializableElement(SerialDescriptor serialDescriptor, int index, SerializationStrategy serializer, Object value) {
        serialDescriptor.getClass();
        serializer.getClass();
        beginElement(serialDescriptor, index);
        encodeSerializedValue(serialDescriptor, serializer, value);
        endElement(serialDescriptor);
    }

    @Override
    public void encodeCharElement(SerialDescriptor serialDescriptor, int index, char value) {
        encodeSerializableElement(serialDescriptor, index, CharSerializer.INSTANCE, value);
    }

    /**
     * Writes the configured null text through writeString, so it gets string styling rather than
     * going straight to writeRaw.
     */
    @Override
    public void encodeNull() {
        writeString(((HostContext) this.context).configuration.nullSerialization.getValue());
    }

    @Override
    public void encodeIntElement(SerialDescriptor serialDescriptor, int index, int value) {
        serialDescriptor.getClass();
        encodeSerializableElement(serialDescriptor, index, IntSerializer.INSTANCE, Integer.valueOf(value));
    }

    @Override
    public void encodeStringElement(SerialDescriptor serialDescriptor, int index, String value) {
        serialDescriptor.getClass();
        value.getClass();
        encodeSerializableElement(serialDescriptor, index, StringSerializer.INSTANCE, value);
    }

    @Override
    public void encodeByteElement(SerialDescriptor serialDescriptor, int index, byte value) {
        encodeSerializableElement(serialDescriptor, index, ByteSerializer.INSTANCE, Byte.valueOf(value));
    }

    /**
     * Inline encoding of an element is handed to an UnsignedValueWriter built from this encoder,
     * the descriptor and the index.
     */
    @Override
    public Encoder encodeInlineElement(SerialDescriptor serialDescriptor, int index) {
        return new UnsignedValueWriter(this, serialDescriptor, index);
    }

    @Override
    public void encodeDouble(double value) {
        writeRaw(String.valueOf(value));
    }

    /**
     * Written as decimal digits, so (short) -5 writes "-5"; encodeByte does the same.
     */
    @Override
    public void encodeShort(short value) {
        writeRaw(String.valueOf((int) value));
    }

    /**
     * Only a zero-size LIST takes the special path, which raises the writer level itself and
     * returns an EmptySequenceEncoder. A zero-size map, or any non-empty collection, goes through
     * the default and opens a normal structure.
     */
    @Override
    public CompositeEncoder beginCollection(SerialDescriptor serialDescriptor, int collectionSize) {
        HostContext state = (HostContext) this.context;
        serialDescriptor.getClass();
        if (collectionSize == 0 && Intrinsics.areEqual(serialDescriptor.getKind(), StructureKind.LIST.INSTANCE)) {
            state.writer.level++;
            return new EmptySequenceEncoder(state, this.prettyPrint);
        }
        return Encoder.DefaultImpls.beginCollection(this, serialDescriptor, collectionSize);
    }

    @Override
    public void encodeLongElement(SerialDescriptor serialDescriptor, int index, long value) {
        serialDescriptor.getClass();
        encodeSerializableElement(serialDescriptor, index, LongSerializer.INSTANCE, Long.valueOf(value));
    }

    @Override
    public void encodeByte(byte value) {
        writeRaw(String.valueOf((int) value));
    }

    /**
     * Always true, so properties that equal their default values are still written.
     */
    @Override
    public boolean shouldEncodeElementDefault(SerialDescriptor serialDescriptor, int index) {
        serialDescriptor.getClass();
        return true;
    }

    @Override
    public void encodeBoolean(boolean value) {
        writeRaw(value ? "true" : "false");
    }

    @Override
    public void encodeFloatElement(SerialDescriptor serialDescriptor, int index, float value) {
        encodeSerializableElement(serialDescriptor, index, FloatSerializer.INSTANCE, Float.valueOf(value));
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor serialDescriptor, int index, boolean value) {
        serialDescriptor.getClass();
        encodeSerializableElement(serialDescriptor, index, BooleanSerializer.INSTANCE, Boolean.valueOf(value));
    }

    /**
     * A null value is written as the configured null text through writeNamedString, so the
     * serializer is never called with null here.
     */
    @Override
    public void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, SerializationStrategy serializer, Object value) {
        serialDescriptor.getClass();
        serializer.getClass();
        if (value == null) {
            writeNamedString(index, ((HostContext) this.context).configuration.nullSerialization.getValue(), serialDescriptor);
        } else {
            encodeSerializableElement(serialDescriptor, index, serializer, value);
        }
    }

    /**
     * The subclass's closing step, called by endStructure after the level has been lowered; an
     * IOException from it is rethrown unchecked.
     */
    public abstract void endStructure0(SerialDescriptor serialDescriptor) throws IOException;

    public abstract void endElement(SerialDescriptor serialDescriptor);

    public abstract void writeKey(SerialDescriptor serialDescriptor, String value);

}
