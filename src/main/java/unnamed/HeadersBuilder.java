package unnamed;

import okhttp3.Headers;

/**
 * The HTTP headers of a request being built (OkHttp's Headers.Builder).
 */
public final class HeadersBuilder {
    public final Headers.Builder builder;

    public HeadersBuilder(Headers.Builder builder) {
        this.builder = builder;
    }
}
