package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * yamlkt's EmptySequenceEncoder: the encoder of a list known to have no elements; it writes "[]"
 * when the list ends, and any element is an error.
 */
public final class EmptySequenceEncoder extends FlowEncoder {
    private final IndentWriter writer;

    public EmptySequenceEncoder(HostContext context, boolean linebreakAfterEnd) {
        super(context, linebreakAfterEnd);
        this.writer = context.writer;
    }

    private static IllegalStateException noElements() {
        return new IllegalStateException("Yaml encoder: an empty sequence has no elements");
    }

    @Override
    public void beginElement(SerialDescriptor descriptor, int index) {
        throw noElements();
    }

    @Override
    public void writeKey(SerialDescriptor descriptor, String value) {
        throw noElements();
    }

    @Override
    public void writeRaw(String value) {
        throw noElements();
    }

    @Override
    public void writeChar(char c) {
        throw noElements();
    }

    @Override
    public void endStructure0(SerialDescriptor descriptor) {
        writer.column += 2;
        ((StringBuilder) writer.builder).append("[]");
    }
}
