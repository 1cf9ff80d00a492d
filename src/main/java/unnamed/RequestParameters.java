package unnamed;

import coil.size.SizeResolver;

/**
 * Coil's DefinedRequestOptions: the values a request's builder set explicitly (null when left to
 * the defaults or derived), so a new builder from the request can tell them apart.
 */
public final class RequestParameters {
    public final SizeResolver sizeResolver;
    public final Boolean allowHardware;

    public RequestParameters(SizeResolver sizeResolver, Boolean allowHardware) {
        this.sizeResolver = sizeResolver;
        this.allowHardware = allowHardware;
    }
}
