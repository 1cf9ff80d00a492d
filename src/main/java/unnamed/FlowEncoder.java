package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * yamlkt's FlowEncoder: the base of the encoders that write a structure on one line ("{ a: 1 }",
 * "[1, 2]"). An element needs nothing written after it; structures nested in it stay flow
 * (HostContext.beginStructure).
 */
public abstract class FlowEncoder extends AbstractEncoder {
    public FlowEncoder(HostContext context, boolean linebreakAfterEnd) {
        super(context, linebreakAfterEnd);
    }

    @Override
    public final void endElement(SerialDescriptor descriptor) {
    }
}
