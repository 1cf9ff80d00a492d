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
    public Object context;
    public boolean prettyPrint;

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public abstract void beginElement(SerialDescriptor serialDescriptor, int i);

    @Override
    public void encodeEnum(SerialDescriptor serialDescriptor, int i) {
        serialDescriptor.getClass();
        writeRaw(serialDescriptor.getElementName(i));
    }

    public void encodeSerializedValue(SerialDescriptor serialDescriptor, SerializationStrategy kSerializer, Object obj) {
        serialDescriptor.getClass();
        kSerializer.getClass();
        kSerializer.serialize(this, obj);
    }

    public void writeNamedString(int i, String str, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        str.getClass();
        beginElement(serialDescriptor, i);
        writeKey(serialDescriptor, str);
        endElement(serialDescriptor);
    }

    public AbstractEncoder(HostContext json, boolean z) {
        this.context = json;
        this.prettyPrint = z;
    }

    public AbstractEncoder() {
    }

    public abstract void writeRaw(String str);

    @Override
    public void encodeInt(int i) {
        writeRaw(String.valueOf(i));
    }

    @Override
    public Encoder encodeInline(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return new InlineValueEncoder(((HostContext) this.context).writer, this, ((HostContext) this.context).serializersModule);
    }

    public void writeString(String str) {
        str.getClass();
        writeRaw(YamlScalars.chooseScalarStyle(str, ((HostContext) this.context).escapeBuffer, 3));
    }

    @Override
    public void encodeSerializableValue(SerializationStrategy kSerializer, Object obj) {
        kSerializer.getClass();
        Encoder.DefaultImpls.encodeSerializableValue(this, kSerializer, obj);
    }

    @Override
    public void encodeFloat(float f) {
        writeRaw(String.valueOf(f));
    }

    @Override
    public void encodeLong(long j) {
        writeRaw(String.valueOf(j));
    }

    @Override
    public void encodeChar(char c) {
        writeChar(c);
    }

    public abstract void writeChar(char c);

    @Override
    public void encodeNotNullMark() {
    }

    @Override
    public void encodeNullableSerializableValue(SerializationStrategy kSerializer, Object obj) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        Encoder.DefaultImpls.encodeNullableSerializableValue(this, kSerializer, obj);
    }

    @Override
    public void encodeString(String str) {
        str.getClass();
        HostContext state = (HostContext) this.context;
        writeRaw(YamlScalars.chooseScalarStyle(str, state.escapeBuffer, state.configuration.stringSerialization.ordinal() + 1));
    }

    @Override
    public void encodeDoubleElement(SerialDescriptor arrayDescriptor, int i, double d) {
        encodeSerializableElement(arrayDescriptor, i, DoubleSerializer.INSTANCE, d);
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
    public void encodeShortElement(SerialDescriptor arrayDescriptor, int i, short s) {
        encodeSerializableElement(arrayDescriptor, i, ShortSerializer.INSTANCE, s);
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, SerializationStrategy kSerializer, Object obj) {
        serialDescriptor.getClass();
        kSerializer.getClass();
        beginElement(serialDescriptor, i);
        encodeSerializedValue(serialDescriptor, kSerializer, obj);
        endElement(serialDescriptor);
    }

    @Override
    public void encodeCharElement(SerialDescriptor arrayDescriptor, int i, char c) {
        encodeSerializableElement(arrayDescriptor, i, CharSerializer.INSTANCE, c);
    }

    @Override
    public void encodeNull() {
        writeString(((HostContext) this.context).configuration.nullSerialization.getValue());
    }

    @Override
    public void encodeIntElement(SerialDescriptor serialDescriptor, int i, int i2) {
        serialDescriptor.getClass();
        encodeSerializableElement(serialDescriptor, i, IntSerializer.INSTANCE, Integer.valueOf(i2));
    }

    @Override
    public void encodeStringElement(SerialDescriptor serialDescriptor, int i, String str) {
        serialDescriptor.getClass();
        str.getClass();
        encodeSerializableElement(serialDescriptor, i, StringSerializer.INSTANCE, str);
    }

    @Override
    public void encodeByteElement(SerialDescriptor arrayDescriptor, int i, byte b) {
        encodeSerializableElement(arrayDescriptor, i, ByteSerializer.INSTANCE, Byte.valueOf(b));
    }

    @Override
    public Encoder encodeInlineElement(SerialDescriptor arrayDescriptor, int i) {
        return new UnsignedValueWriter(this, arrayDescriptor, i);
    }

    @Override
    public void encodeDouble(double d) {
        writeRaw(String.valueOf(d));
    }

    @Override
    public void encodeShort(short s) {
        writeRaw(String.valueOf((int) s));
    }

    @Override
    public CompositeEncoder beginCollection(SerialDescriptor serialDescriptor, int i) {
        HostContext state = (HostContext) this.context;
        serialDescriptor.getClass();
        if (i == 0 && Intrinsics.areEqual(serialDescriptor.getKind(), StructureKind.LIST.INSTANCE)) {
            state.writer.level++;
            return new EmptySequenceEncoder(state, this.prettyPrint);
        }
        return Encoder.DefaultImpls.beginCollection(this, serialDescriptor, i);
    }

    @Override
    public void encodeLongElement(SerialDescriptor serialDescriptor, int i, long j) {
        serialDescriptor.getClass();
        encodeSerializableElement(serialDescriptor, i, LongSerializer.INSTANCE, Long.valueOf(j));
    }

    @Override
    public void encodeByte(byte b) {
        writeRaw(String.valueOf((int) b));
    }

    @Override
    public boolean shouldEncodeElementDefault(SerialDescriptor serialDescriptor, int i) {
        serialDescriptor.getClass();
        return true;
    }

    @Override
    public void encodeBoolean(boolean z) {
        writeRaw(z ? "true" : "false");
    }

    @Override
    public void encodeFloatElement(SerialDescriptor arrayDescriptor, int i, float f) {
        encodeSerializableElement(arrayDescriptor, i, FloatSerializer.INSTANCE, Float.valueOf(f));
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor serialDescriptor, int i, boolean z) {
        serialDescriptor.getClass();
        encodeSerializableElement(serialDescriptor, i, BooleanSerializer.INSTANCE, Boolean.valueOf(z));
    }

    @Override
    public void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, SerializationStrategy kSerializer, Object obj) {
        serialDescriptor.getClass();
        kSerializer.getClass();
        if (obj == null) {
            writeNamedString(i, ((HostContext) this.context).configuration.nullSerialization.getValue(), serialDescriptor);
        } else {
            encodeSerializableElement(serialDescriptor, i, kSerializer, obj);
        }
    }

    public abstract void endStructure0(SerialDescriptor serialDescriptor) throws IOException;

    public abstract void endElement(SerialDescriptor serialDescriptor);

    public abstract void writeKey(SerialDescriptor serialDescriptor, String str);

}
