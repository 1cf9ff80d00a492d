package unnamed;

/**
 * The when-mapping of YamlNullableDynamicSerializer over the decoder kinds (getDecodedKind, yamlkt's
 * YamlDecoder.Kind ordinal + 1): 1 flow map, 2 flow sequence, 3 string, 4 null string, 6 block map,
 * 7 block sequence; 0 for a class decoder, which holds no dynamic value.
 */
public final class DefinitionResolver {
    private static final int[] DYNAMIC_KINDS = {0, 0, 1, 2, 3, 4, 0, 6, 7, 0};

    private DefinitionResolver() {
    }

    public static int resolve(int decodedKind) {
        return decodedKind >= 0 && decodedKind < DYNAMIC_KINDS.length ? DYNAMIC_KINDS[decodedKind] : 0;
    }
}
