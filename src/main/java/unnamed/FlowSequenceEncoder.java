/*
 * Writes list elements one after another inside brackets: the constructor opens with "[", each
 * element after the first is preceded by ", ", and endStructure0 closes with "]".
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * yamlkt's FlowSequenceEncoder: writes a list on one line as "[a, b, c]", keeping the writer's
 * column in step.
 */
public final class FlowSequenceEncoder extends FlowEncoder {
    private final IndentWriter writer;
    private boolean first = true;

    public FlowSequenceEncoder(HostContext context, boolean linebreakAfterEnd) {
        super(context, linebreakAfterEnd);
        this.writer = context.writer;
        writeRaw("[");
    }

    @Override
    public void beginElement(SerialDescriptor descriptor, int index) {
        // first starts true, so an empty list yields "[]" and a three-element list gets exactly
        // two separators.
        if (first) {
            first = false;
        } else {
            writeRaw(", ");
        }
    }

    @Override
    public void writeKey(SerialDescriptor descriptor, String value) {
        writeString(value);
    }

    @Override
    public void writeRaw(String value) {
        writer.column += value.length();
        ((StringBuilder) writer.builder).append(value);
    }

    @Override
    public void writeChar(char c) {
        // A newline resets the column to zero, and any other character advances it by one.
        writer.column = c == '\n' ? 0 : writer.column + 1;
        ((StringBuilder) writer.builder).append(c);
    }

    @Override
    public void endStructure0(SerialDescriptor descriptor) {
        writeRaw("]");
    }
}
