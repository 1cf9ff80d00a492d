package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Two resolvers under one name. For a Koin definition, its first constructor argument: a value of
 * that type among the definition's parameters, else the scope's definition of the type. For
 * YamlNullableDynamicSerializer, the when-mapping over the decoder kinds (getDecodedKind, yamlkt's
 * YamlDecoder.Kind ordinal + 1): 1 flow map, 2 flow sequence, 3 string, 4 null string, 6 block map,
 * 7 block sequence; 0 for a class decoder, which holds no dynamic value.
 */
public final class DefinitionResolver {
    private static final int[] DYNAMIC_KINDS = {0, 0, 1, 2, 3, 4, 0, 6, 7, 0};

    private DefinitionResolver() {
    }

    public static Object resolve(Scope scope, ParametersHolder params, Class type, Qualifier qualifier, Function0 parameters) {
        Object given = params.getOrNull(Reflection.getOrCreateKotlinClass(type));
        return given != null ? given : scope.get(Reflection.getOrCreateKotlinClass(type), qualifier, parameters);
    }

    public static int resolve(int decodedKind) {
        return decodedKind >= 0 && decodedKind < DYNAMIC_KINDS.length ? DYNAMIC_KINDS[decodedKind] : 0;
    }
}
