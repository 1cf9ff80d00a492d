package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** yamlkt's InlineElementDecoder: decodes an inline class element from parent's current value. */
public final class IndexedDecoder extends TreeDecoder {
    public IndexedDecoder(ValueSource source, YamlAbstractDecoder parent, SerialDescriptor descriptor, int index) {
        super(source, parent, descriptor, index);
    }
}
