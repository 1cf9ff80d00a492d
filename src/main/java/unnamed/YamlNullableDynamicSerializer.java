/*
 * Deserializes by opening a structure on a YAML decoder, asking it what kind of node comes next
 * and handing off to a map, list or scalar path. Nested maps and lists reuse this same instance
 * for their elements, so values at any depth decode dynamically. Serializing sends null through
 * the Nothing serializer and every other value to yamlkt's serializeImpl. The descriptor and the
 * two collection serializers are built once in the static initializer and then shared.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlin.Unit;
import net.mamoe.yamlkt.internal.IYamlDynamicSerializer;
import net.mamoe.yamlkt.internal.SerializeImpl_jvmKt;

/**
 * Deserializes a nullable value of any shape, choosing the serializer by the kind of the decoded node.
 */
public final class YamlNullableDynamicSerializer implements KSerializer, IYamlDynamicSerializer {
    public static final LinkedHashMapSerializer mapSerializer;
    public static final ArrayListSerializer listSerializer;
    public static final SerialDescriptor descriptor;
    public static final YamlNullableDynamicSerializer INSTANCE;

    @Override
    public final Object deserialize(Decoder decoder) {
        Object result = null;
        SerialDescriptor descriptor = getDescriptor();
        // The decoder must be a YamlAbstractDecoder, or the cast throws ClassCastException.
        YamlAbstractDecoder dec = (YamlAbstractDecoder) decoder.beginStructure(descriptor);
        TokenStream lexer = dec.valueSource.lexer;
        // Kinds 1 and 6 read a map, 2 and 7 read a list, and 3 parses a scalar at the lexer's
        // position. Kind 4 leaves the result null, and any other kind is reported.
        int kind = DefinitionResolver.resolve(dec.getDecodedKind());
        if (kind == 1) {
            // This flag is set on the decoder before each hand-off to a collection serializer.
            dec.nestedPending = true;
            result = YamlNullableDynamicSerializer.mapSerializer.deserialize(dec);
        } else if (kind != 2) {
            if (kind == 3) {
                String source = lexer.source;
                // Throws NullPointerException if the lexer has no source.
                source.getClass();
                result = InsertionAdapter.parseValue(source, lexer.pos);
            } else if (kind != 4) {
                if (kind != 6) {
                    if (kind != 7) {
                        Errors.report(dec, "bad decoder returned: ");
                        // Returns at once, so endStructure is not called on this path.
                        return null;
                    } else {
                        dec.nestedPending = true;
                        result = YamlNullableDynamicSerializer.listSerializer.deserialize(dec);
                    }
                } else {
                    dec.nestedPending = true;
                    result = YamlNullableDynamicSerializer.mapSerializer.deserialize(dec);
                }
            }
        } else {
            dec.nestedPending = true;
            result = YamlNullableDynamicSerializer.listSerializer.deserialize(dec);
        }

        // Closes the structure opened above, using the same descriptor.
        dec.endStructure(descriptor);
        return result;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Null values go through NothingSerializer, and everything else through serializeImpl.
        if (value == null) {
            encoder.encodeNullableSerializableValue(BuiltinSerializersKt.NothingSerializer(), value);
        } else {
            SerializeImpl_jvmKt.serializeImpl(this, encoder, value);
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return YamlNullableDynamicSerializer.descriptor;
    }
    public YamlNullableDynamicSerializer() {}

    static {
        // INSTANCE must be assigned before the list and map serializers are built, since both
        // receive it. Reordering would hand them null.
        INSTANCE = new YamlNullableDynamicSerializer();
        // Contextual kind with no element descriptors; the builder lambda adds nothing.
        descriptor = SerialDescriptorsKt.buildSerialDescriptor("YamlNullableDynamic", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
        listSerializer = new ArrayListSerializer(INSTANCE);
        // Keys and values both decode through INSTANCE, so a map of lists, for example, nests
        // dynamically.
        mapSerializer = new LinkedHashMapSerializer(INSTANCE, INSTANCE);
    }
}
