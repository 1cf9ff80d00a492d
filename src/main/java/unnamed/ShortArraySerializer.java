package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializes boxed Short[] arrays through a generic array serializer with a per-element
 * serializer.
 */
public final class ShortArraySerializer implements KSerializer
{
  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final ShortArraySerializer INSTANCE = new ShortArraySerializer();

  public final TypedArraySerializer delegate;

  public ShortArraySerializer() {
    ShortElementSerializer elementSerializer = ShortElementSerializer.INSTANCE;
    i20 localClassReference = ClassReference2.of(Short.class);
    delegate = new TypedArraySerializer(localClassReference, elementSerializer);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    // The cast throws unless the delegate yields a Short[]. serialize likewise needs Short[], not
    // short[].
    return (Short[])delegate.deserialize(decoder);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return delegate.descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    delegate.serialize(encoder, (Short[])value);
  }
}
