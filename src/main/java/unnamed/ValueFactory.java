package unnamed;

/**
 * Builds a ValueDecoder for a type from a decoder kind and component values.
 */
public interface ValueFactory {
    ValueDecoder create(int decoderKind, TypeDescriptor type, int[] components);
}
