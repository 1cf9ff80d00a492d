package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Coil's Tags: values by type attached to a request (and to its OkHttp request).
 */
public final class Tags {
    public static final Tags EMPTY = new Tags(Collections.emptyMap());

    public final Map map;

    public Tags(Map map) {
        this.map = map;
    }
}
