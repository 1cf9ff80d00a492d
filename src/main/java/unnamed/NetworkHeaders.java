package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Coil's Tags: values by type attached to a request (and to its OkHttp request).
 */
public final class NetworkHeaders {
    public static final NetworkHeaders EMPTY = new NetworkHeaders(Collections.emptyMap());

    public final Map map;

    public NetworkHeaders(Map map) {
        this.map = map;
    }
}
