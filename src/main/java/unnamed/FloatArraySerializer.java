/*
 * Serializes Float[] by delegating to a ReferenceArraySerializer that handles each element with
 * FloatSerializer and supplies the descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlin.jvm.internal.Reflection;

public final class FloatArraySerializer implements KSerializer {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();
    public final ReferenceArraySerializer arraySerializer = new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(Float.class), FloatSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return (Float[]) this.arraySerializer.deserialize(decoder);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.arraySerializer.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast and the getClass check fail on a wrong type or null before anything is written.
        Float[] values = (Float[]) obj;
        values.getClass();
        this.arraySerializer.serialize(encoder, values);
    }
}
