package unnamed;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;

/**
 * Coil's ImageResult: the outcome of an image request, with the drawable it gave. NoneTransitionFactory hands
 * one to each transition it makes.
 */
public abstract class ImageResult {
    public abstract Drawable getDrawable();

    // The request this is the result of.
    public abstract ImageRequest getRequest();
}
