package unnamed;

import java.util.LinkedHashMap;

/**
 * Coil's Parameters.Builder: a mutable copy of a request's parameters.
 */
public final class Parameters {
    public final LinkedHashMap map;

    public Parameters(ParameterMap parameters) {
        this.map = new LinkedHashMap(parameters.map);
    }
}
