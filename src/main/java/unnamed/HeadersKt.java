/*
 * Converts between Headers and a HeadersBuilder: one direction wraps a new builder seeded with the
 * headers' entries, and the other builds the wrapped builder.
 */
package unnamed;

import okhttp3.Headers;

/**
 * Conversions between OkHttp Headers and a HeadersBuilder.
 */
public final class HeadersKt {
    private HeadersKt() {
    }

    public static HeadersBuilder toHeadersBuilder(Headers headers) {
        return new HeadersBuilder(headers.newBuilder());
    }

    public static Headers toHeaders(HeadersBuilder builder) {
        return builder.builder.build();
    }
}
