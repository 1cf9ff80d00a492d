/*
 * Serializes a Map.Entry by delegating to the kotlinx map-entry serializer, with a YAML nullable
 * dynamic serializer for both key and value.
 */
package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import net.mamoe.yamlkt.YamlNullableDynamicSerializer;

public final class MapEntrySerializer implements KSerializer {
    public static final MapEntrySerializer INSTANCE = new MapEntrySerializer();
    /**
     * The same dynamic serializer handles keys and values, so either side may hold any YAML value,
     * null included.
     */
    public final kotlinx.serialization.internal.MapEntrySerializer delegate = new kotlinx.serialization.internal.MapEntrySerializer(YamlNullableDynamicSerializer.INSTANCE, YamlNullableDynamicSerializer.INSTANCE);

    public MapEntrySerializer() {
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // The getClass call throws for a null entry before anything reaches the encoder.
        entry.getClass();
        this.delegate.serialize(encoder, entry);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return (Map.Entry) this.delegate.deserialize(decoder);
    }
}
