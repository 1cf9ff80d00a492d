/*
 * Serializes arrays of boxed Short by delegating all work to a ReferenceArraySerializer. That
 * delegate is built in the constructor with ShortSerializer for the elements, and INSTANCE is a
 * shared instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.ShortSerializer;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ShortArraySerializer implements KSerializer
{
  public static final ShortArraySerializer INSTANCE = new ShortArraySerializer();

  public final ReferenceArraySerializer delegate;

  public ShortArraySerializer() {
    ShortSerializer elementSerializer = ShortSerializer.INSTANCE;
    KClass elementClass = Reflection.getOrCreateKotlinClass(Short.class);
    delegate = new ReferenceArraySerializer(elementClass, elementSerializer);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    // The cast yields a Short[]. serialize likewise requires a Short[], so a primitive short[]
    // fails there with ClassCastException.
    return (Short[])delegate.deserialize(decoder);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return delegate.getDescriptor();
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    delegate.serialize(encoder, (Short[])value);
  }
}
