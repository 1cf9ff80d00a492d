package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatArraySerializer implements KSerializer {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();
    public final wd3 arraySerializer = new wd3(zd3.a(Float.class), x61.a);

    @Override
    public final Object deserialize(Decoder decoder) {
        return (Float[]) this.arraySerializer.deserialize(decoder);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.arraySerializer.c;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Float[] values = (Float[]) obj;
        values.getClass();
        this.arraySerializer.serialize(encoder, values);
    }
}
