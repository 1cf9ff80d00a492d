package unnamed;

import coil.request.ImageRequest;

/**
 * Told when an image request starts, is canceled, fails or succeeds (Coil's ImageRequest.Listener).
 */
public interface RequestListener extends ImageRequest.Listener {
}
