package unnamed;

import coil.request.Options;

/**
 * Coil's ImageDecoderDecoder as its header listener sees it: the options of the decode under way.
 */
public class DecodeParams {
    public final Options options;

    public DecodeParams(Options options) {
        this.options = options;
    }
}
