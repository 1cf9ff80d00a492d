package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Coil's Parameters: extra values by key that a request carries to its fetchers and decoders.
 */
public final class ParameterMap {
    public static final ParameterMap EMPTY = new ParameterMap(Collections.emptyMap());

    public final Map map;

    public ParameterMap(Map map) {
        this.map = map;
    }
}
