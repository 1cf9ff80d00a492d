package unnamed;

import okhttp3.Headers;

/**
 * Coil's shared empty values (Utils.EMPTY_HEADERS).
 */
public final class Closeables {
    public static final Headers EMPTY_HEADERS = new Headers.Builder().build();

    private Closeables() {
    }
}
