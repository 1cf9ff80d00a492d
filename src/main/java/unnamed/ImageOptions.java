/*
 * Holds the twelve image-request defaults as immutable public fields;
 * ImageDefaults.DEFAULT_OPTIONS fills them and ImageRequest keeps them in its defaults field. The
 * constructor only stores each argument and checks none for null.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.request.CachePolicy;

/**
 * Coil's DefaultRequestOptions: the values an image request takes when its builder leaves them
 * unset.
 */
public final class ImageOptions {
    /**
     * Four dispatchers. In DEFAULT_OPTIONS the first three are IO and the transition one is the
     * main immediate dispatcher.
     */
    public final DispatcherHolder fetcherDispatcher;
    public final DispatcherHolder decoderDispatcher;
    public final DispatcherHolder transformDispatcher;
    public final DispatcherHolder transitionDispatcher;
    public final Bitmap.Config config;
    public final ColorSpaceHolder colorSpace;
    public final TransformationsHolder transformations;
    /**
     * DEFAULT_OPTIONS passes true here and false for allowRgb565.
     */
    public final boolean allowHardware;
    public final boolean allowRgb565;
    /**
     * Memory, disk and network cache policies, all three ENABLED in DEFAULT_OPTIONS.
     */
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;

    /**
     * Four DispatcherHolder arguments and three CachePolicy arguments sit side by side, so
     * swapping two of the same type still compiles.
     */
    public ImageOptions(DispatcherHolder fetcherDispatcher, DispatcherHolder decoderDispatcher, DispatcherHolder transformDispatcher, DispatcherHolder transitionDispatcher,
            Bitmap.Config config, ColorSpaceHolder colorSpace, TransformationsHolder transformations, boolean allowHardware, boolean allowRgb565,
            CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy, CachePolicy networkCachePolicy) {
        this.fetcherDispatcher = fetcherDispatcher;
        this.decoderDispatcher = decoderDispatcher;
        this.transformDispatcher = transformDispatcher;
        this.transitionDispatcher = transitionDispatcher;
        this.config = config;
        this.colorSpace = colorSpace;
        this.transformations = transformations;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }
}
