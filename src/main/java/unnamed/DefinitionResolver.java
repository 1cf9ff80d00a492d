package unnamed;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * How a Koin definition gets its first constructor argument: a value of that type among the
 * definition's parameters, else the scope's definition of the type.
 */
public final class DefinitionResolver {
    private DefinitionResolver() {
    }

    public static Object resolve(Scope scope, ParametersHolder params, Class type, Qualifier qualifier, Function0 parameters) {
        Object given = params.getOrNull(ClassReference2.of(type));
        return given != null ? given : scope.get(ClassReference2.of(type), qualifier, parameters);
    }
}
