package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class MapEntrySerializer implements KSerializer {
    public static final MapEntrySerializer INSTANCE = new MapEntrySerializer();
    /**
     * Keys and values both use the nullable dynamic serializer, so entries of any content go
     * through. The descriptor comes from this delegate.
     */
    public final EntrySerializer delegate = new EntrySerializer(YamlNullableDynamicSerializer.INSTANCE, YamlNullableDynamicSerializer.INSTANCE, 0);

    public MapEntrySerializer() {
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // A null entry throws NullPointerException before it reaches the delegate.
        entry.getClass();
        this.delegate.serialize(encoder, entry);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return (Map.Entry) this.delegate.deserialize(decoder);
    }
}
