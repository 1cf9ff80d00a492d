package unnamed;

import org.koin.core.logger.Logger;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

/**
 * Koin's ResolutionContext: what one lookup asks for (class, qualifier, parameters), in which
 * scope, and the logger and name used in its debug lines.
 */
public final class ResolutionRequest {
    public final Logger logger;
    public final ScopeContext scope;
    public final ClassReference clazz;
    public final Qualifier qualifier;
    public final ParametersHolder parameters;
    public final String debugName;

    public ResolutionRequest(Logger logger, ScopeContext scope, ClassReference clazz, Qualifier qualifier, ParametersHolder parameters) {
        this.logger = logger;
        this.scope = scope;
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.debugName = "t:'" + clazz.getQualifiedName() + "' - q:'" + qualifier + "'";
    }
}
