/*
 * Writes a block-style YAML map or class body as text, appending to the writer's StringBuilder and
 * keeping its column count in step with each write. The flag expectKey flips on each writeKey,
 * encodeSerializedValue and non-MAP/LIST beginElement call, so those calls are treated as
 * alternating key, value, key. On a key, the encoder writes a newline (except before the first
 * key), the indent, the key text and ": ". Values are written without indent. firstElement records
 * whether anything has been written yet, and endStructure0 uses it to print "{}" for an empty
 * structure.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import net.mamoe.yamlkt.Comment;

public final class BlockMapOrClassEncoder extends BlockEncoder {
    public final HostContext holder;
    public final AbstractEncoder parent;
    /**
     * Stays true until the first key or raw output. It decides whether a leading newline is needed
     * and whether endStructure0 prints "{}".
     */
    public boolean firstElement;
    /**
     * Starts true, so the first call after construction is treated as a key.
     */
    public boolean expectKey;

    public BlockMapOrClassEncoder(HostContext sink, AbstractEncoder parent) {
        super(sink, false);
        this.holder = sink;
        this.parent = parent;
        this.firstElement = true;
        this.expectKey = true;
    }

    // Writes the lines of the element's Comment annotation, each prefixed with "# "
    public static void writeDescriptorComments(IndentWriter writer, SerialDescriptor descriptor, int index) {
        // Only the first Comment annotation on the element is used; any later ones are ignored.
        Comment comment = null;
        for (Annotation annotation : descriptor.getElementAnnotations(index)) {
            if (annotation instanceof Comment) {
                comment = (Comment) annotation;
                break;
            }
        }

        Sequence lines = null;
        if (comment != null) {
            String linesText = comment.lines();
            if (linesText != null) {
                // trimIndent strips the indentation shared by all lines before splitting; each
                // line is also fully trimmed below.
                String normalizedText = StringsKt.trimIndent(linesText);
                lines = StringsKt.lineSequence(normalizedText);
            }
        }

        // With no Comment annotation, or null lines text, nothing is written.
        if (lines == null) return;

        Iterator lineIterator = lines.iterator();
        while (lineIterator.hasNext()) {
            String commentLine = (String) lineIterator.next();
            ViewUtils.writeIndented(writer, "# ");
            StringBuilder builder = (StringBuilder) writer.builder;
            String trimmed = StringsKt.trim((CharSequence) commentLine).toString();
            // The column is advanced by the trimmed length before the newline resets it to 0, so
            // column always matches the text appended since the last newline.
            writer.column += trimmed.length();
            builder.append(trimmed);
            writer.column = 0;
            builder.append('\n');
        }
    }

    @Override
    public void writeKey(SerialDescriptor descriptor, String key) {
        IndentWriter writer = holder.writer;

        // Reads and flips the flag in one step: a key call leaves the flag false, so the next call
        // is treated as a value.
        boolean writingKey = expectKey;
        expectKey = !writingKey;

        if (writingKey) {
            if (firstElement) {
                // When nested inside another block map, the parent has already written "key: " on
                // the current line. The first key therefore moves to a new line, giving "a: " then
                // "\n" then the indented "b: ...". At top level, no leading newline is written.
                if (parent instanceof BlockMapOrClassEncoder) {
                    writer.column = 0;
                    ((StringBuilder) writer.builder).append('\n');
                }
                firstElement = false;
            } else {
                // Values end without a newline, so each later key first ends the previous line.
                writer.column = 0;
                ((StringBuilder) writer.builder).append('\n');
            }

            ViewUtils.writeIndent(writer);
            writeString(key);

            // Adds 2 for the two characters of ": ".
            writer.column += 2;
            ((StringBuilder) writer.builder).append(": ");
        } else {
            // Value path: the text is written on the current line after "key: ", with no indent.
            writeString(key);
        }
    }

    @Override
    public void writeChar(char value) {
        // A char may be the first output of a nested structure, so the first-element newline rule
        // applies here too.
        writeNewlineIfFirst();

        IndentWriter writer = holder.writer;
        // A newline resets the column to 0; any other character advances it by one.
        if (value == '\n') {
            writer.column = 0;
        } else {
            writer.column++;
        }
        ((StringBuilder) writer.builder).append(value);
    }

    @Override
    public void writeRaw(String value) {
        writeNewlineIfFirst();

        IndentWriter writer = holder.writer;
        // Adds the string's length to the column.
        writer.column += value.length();
        ((StringBuilder) writer.builder).append(value);
    }

    @Override
    public void endStructure0(SerialDescriptor descriptor) {
        if (firstElement) { // encoding an empty structure
            IndentWriter writer = holder.writer;
            StringBuilder builder = (StringBuilder) writer.builder;
            // The "{}" lands after the parent's "key: " on the same line. The trailing newline
            // then resets the column.
            writer.column += 2;
            builder.append("{}");
            writer.column = 0;
            builder.append('\n');
        }
    }

    @Override
    public void beginElement(SerialDescriptor descriptor, int index) {
        IndentWriter writer = holder.writer;

        // For descriptors of kind MAP or LIST nothing is written and expectKey does not flip.
        if (Intrinsics.areEqual(descriptor.getKind(), StructureKind.MAP.INSTANCE) ||
            Intrinsics.areEqual(descriptor.getKind(), StructureKind.LIST.INSTANCE)) return;

        // Same key/value alternation as writeKey, but only for class-like descriptors, because of
        // the MAP/LIST return above.
        boolean writingKey = expectKey;
        expectKey = !writingKey;

        if (writingKey) {
            if (firstElement) {
                if (parent instanceof BlockMapOrClassEncoder) {
                    writer.column = 0;
                    ((StringBuilder) writer.builder).append('\n');
                }
                firstElement = false;
            } else {
                writer.column = 0;
                ((StringBuilder) writer.builder).append('\n');
            }

            ViewUtils.writeIndent(writer);
            // On a key, any comment lines come after the indent and before the element name.
            writeDescriptorComments(writer, descriptor, index);
            ViewUtils.writeIndented(writer, descriptor.getElementName(index));

            writer.column += 2;
            ((StringBuilder) writer.builder).append(": ");
        } else {
            // On the value path, comment lines are written without the indent step and are
            // followed directly by the element name.
            writeDescriptorComments(writer, descriptor, index);
            ViewUtils.writeIndented(writer, descriptor.getElementName(index));
        }
    }

    /**
     * Shared by writeChar and writeRaw. It applies the first-element newline rule but, unlike the
     * key path, never adds a newline between later writes.
     */
    public final void writeNewlineIfFirst() {
        if (firstElement) {
            if (parent instanceof BlockMapOrClassEncoder) {
                IndentWriter writer = holder.writer;
                writer.column = 0;
                ((StringBuilder) writer.builder).append('\n');
            }
            firstElement = false;
        }
    }

    @Override
    public void encodeSerializedValue(SerialDescriptor descriptor, SerializationStrategy serializer, Object value) {
        IndentWriter writer = holder.writer;

        boolean writingKey = expectKey;
        expectKey = !writingKey;

        if (writingKey) {
            if (firstElement) {
                if (parent instanceof BlockMapOrClassEncoder) {
                    writer.column = 0;
                    ((StringBuilder) writer.builder).append('\n');
                }
                firstElement = false;
            } else {
                writer.column = 0;
                ((StringBuilder) writer.builder).append('\n');
            }

            ViewUtils.writeIndent(writer);
            // The serializer writes the key text through this same encoder before ": " is
            // appended.
            serializer.serialize(this, value);

            writer.column += 2;
            ((StringBuilder) writer.builder).append(": ");
        } else {
            serializer.serialize(this, value);
        }
    }
}
