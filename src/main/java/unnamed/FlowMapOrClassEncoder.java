/*
 * Writes a structure as brace-delimited text into the shared IndentWriter, keeping the writer's
 * column count in step with every character appended. The constructor opens the brace.
 * beginElement writes "name: " prefixes for class-like elements, while writeKey and
 * encodeSerializedValue alternate between key and value positions through writingKey.
 * endStructure0 closes the brace. isFirstEntry, cleared by any write, decides commas and the
 * closing form, so calls must run construct, then element/key/value writes, then one
 * endStructure0.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

public final class FlowMapOrClassEncoder extends FlowEncoder {
    /**
     * Shared with the superclass; every write goes to output.writer, whose builder and column are
     * updated together.
     */
    public final HostContext output;
    /**
     * Stays true until something is written. It decides whether a comma precedes the next entry
     * and how endStructure0 closes.
     */
    public boolean isFirstEntry = true;
    /**
     * Toggled by each non-CLASS writeKey and encodeSerializedValue call and shared by both, so one
     * call writes a key with prefix and separator and the next writes a plain value.
     */
    public boolean writingKey = true;

    public FlowMapOrClassEncoder(HostContext output, boolean flag) {
        super(output, flag);
        this.output = output;
        try {
            IndentWriter writer = output.writer;
            int column = writer.column;
            // The opening brace takes one column; nothing counts as an entry yet, so isFirstEntry
            // stays true.
            writer.column = column + 1;
            ((StringBuilder) writer.builder).append('{');
        } catch (Throwable th) {
            // rethrow's RuntimeException return type lets this throw statement compile, while the
            // original throwable, checked or not, is what actually propagates.
            throw rethrow(th);
        }
    }

    @Override
    public final void writeKey(SerialDescriptor descriptor, String key) {
        try {
            IndentWriter writer = this.output.writer;
            // For CLASS descriptors the key is written as bare text, with no separator or comma.
            if (Intrinsics.areEqual(descriptor.getKind(), StructureKind.CLASS.INSTANCE)) {
                writeString(key);
            } else {
                boolean wasWritingKey = this.writingKey;
                this.writingKey = !wasWritingKey;
                // Key position: emits a space, a comma unless this is the first entry, then the
                // key and ": ", one column per character; a second key "b" gives " ,b: ".
                if (wasWritingKey) {
                    int column = writer.column;
                    writer.column = column + 1;
                    ((StringBuilder) writer.builder).append(' ');
                    if (this.isFirstEntry) {
                        this.isFirstEntry = false;
                    } else {
                        int commaColumn = writer.column;
                        writer.column = commaColumn + 1;
                        ((StringBuilder) writer.builder).append(',');
                    }
                    writeString(key);
                    int separatorColumn = writer.column;
                    writer.column = separatorColumn + 2;
                    ((StringBuilder) writer.builder).append(':');
                    ((StringBuilder) writer.builder).append(' ');
                } else {
                    // Value position: the text goes out with no prefix, and writingKey now points
                    // at the next key.
                    writeString(key);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void writeChar(char c) {
        try {
            // Any written text counts as an entry, so the next entry gets a comma and endStructure0
            // pads with a space.
            this.isFirstEntry = false;
            IndentWriter writer = this.output.writer;
            if (c == '\n') {
                // A newline resets the column to zero, so column counts characters since the last
                // newline written here.
                writer.column = 0;
            } else {
                writer.column++;
            }
            ((StringBuilder) writer.builder).append(c);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void writeRaw(String value) {
        try {
            this.isFirstEntry = false;
            IndentWriter writer = this.output.writer;
            int column = writer.column;
            // The column advances by the string's length regardless of any newlines inside it.
            writer.column = value.length() + column;
            ((StringBuilder) writer.builder).append(value);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void endStructure0(SerialDescriptor descriptor) throws IOException {
        // A structure with any written text closes as " }" (two columns); an untouched one closes
        // as "}", so an empty structure renders as "{}".
        if (!this.isFirstEntry) {
            IndentWriter writer = this.output.writer;
            int column = writer.column;
            writer.column = column + 2;
            ((StringBuilder) writer.builder).append(' ');
            ((StringBuilder) writer.builder).append('}');
            return;
        }
        IndentWriter writer = this.output.writer;
        int column = writer.column;
        writer.column = column + 1;
        ((StringBuilder) writer.builder).append('}');
    }

    @Override
    public final void beginElement(SerialDescriptor descriptor, int index) {
        try {
            IndentWriter writer = this.output.writer;
            // LIST and MAP elements get no prefix here, since their keys come through writeKey or
            // encodeSerializedValue; other kinds get a comma after the first element, a space, the
            // element name and ": ", for example ", b: " for element b.
            if (!Intrinsics.areEqual(descriptor.getKind(), StructureKind.LIST.INSTANCE) && !Intrinsics.areEqual(descriptor.getKind(), StructureKind.MAP.INSTANCE)) {
                if (this.isFirstEntry) {
                    this.isFirstEntry = false;
                } else {
                    int commaColumn = writer.column;
                    writer.column = commaColumn + 1;
                    ((StringBuilder) writer.builder).append(',');
                }
                int spaceColumn = writer.column;
                writer.column = spaceColumn + 1;
                ((StringBuilder) writer.builder).append(' ');
                String name = descriptor.getElementName(index);
                int nameColumn = writer.column;
                writer.column = name.length() + nameColumn;
                ((StringBuilder) writer.builder).append(name);
                int separatorColumn = writer.column;
                writer.column = separatorColumn + 2;
                ((StringBuilder) writer.builder).append(':');
                ((StringBuilder) writer.builder).append(' ');
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void encodeSerializedValue(SerialDescriptor descriptor, SerializationStrategy serializer, Object obj) {
        try {
            IndentWriter writer = this.output.writer;
            // CLASS values are serialized directly, without affecting the key/value alternation.
            if (Intrinsics.areEqual(descriptor.getKind(), StructureKind.CLASS.INSTANCE)) {
                serializer.serialize(this, obj);
                return;
            }
            // Same alternation as writeKey, but the serializer produces the key by writing through
            // this encoder, which may itself clear isFirstEntry.
            boolean wasWritingKey = this.writingKey;
            this.writingKey = !wasWritingKey;
            if (wasWritingKey) {
                int column = writer.column;
                writer.column = column + 1;
                ((StringBuilder) writer.builder).append(' ');
                if (this.isFirstEntry) {
                    this.isFirstEntry = false;
                } else {
                    int commaColumn = writer.column;
                    writer.column = commaColumn + 1;
                    ((StringBuilder) writer.builder).append(',');
                }
                // The separator is appended after the serializer returns, so it follows whatever
                // text the key produced.
                serializer.serialize(this, obj);
                int separatorColumn = writer.column;
                writer.column = separatorColumn + 2;
                ((StringBuilder) writer.builder).append(':');
                ((StringBuilder) writer.builder).append(' ');
            } else {
                serializer.serialize(this, obj);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the
        // throwable leaves unchanged.
        throw (T) thrown;
    }
}
