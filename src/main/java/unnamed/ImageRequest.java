/*
 * Bundles everything one image load needs: the data and its target, the listeners, bitmap and
 * cache settings, the four dispatchers, the lifecycle and sizing, and the options it was built
 * against. Every field is public and final. The constructor assigns its twenty-seven arguments in
 * order, with no checks and no new objects. The settings shared with ImageOptions appear twice:
 * once as this request's own value and once inside defaults.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import coil.request.CachePolicy;
import coil.size.Scale;
import coil.size.SizeResolver;
import coil.target.Target;
import okhttp3.Headers;

/**
 * Coil's ImageRequest as ImageRequestBuilder makes it: what to load and into which target, with
 * every option resolved (lifecycle, size resolver, scale) and the explicitly set ones kept in
 * requestParameters.
 */
public final class ImageRequest {
    public final Context context;
    public final Object data;
    public final Target target;
    public final SuccessListener successListener;
    public final Bitmap.Config config;
    public final ColorSpaceHolder colorSpace;
    public final RequestListener listener;
    public final TransformationsHolder transformations;
    public final Headers headers;
    public final Tags tags;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    /**
     * These carry the same meaning as the ImageOptions fields of the same names. defaults keeps
     * the options these values were resolved against.
     */
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;
    public final DispatcherHolder fetcherDispatcher;
    public final DispatcherHolder decoderDispatcher;
    public final DispatcherHolder transformDispatcher;
    public final DispatcherHolder transitionDispatcher;
    public final Lifecycle lifecycle;
    public final SizeResolver sizeResolver;
    public final Scale scale;
    public final ParameterMap parameterMap;
    /**
     * width and height are boxed Integers, so either may be null.
     */
    public final Integer width;
    public final Integer height;
    /**
     * Together with defaults, this lets explicitly set options be told apart from inherited ones.
     */
    public final RequestParameters requestParameters;
    public final ImageOptions defaults;

    /**
     * Argument order follows field order. Several neighbours share a type, so a swap compiles
     * without error: the three cache policies, the four dispatchers, width and height, and the two
     * booleans. Callers must keep the order exact.
     */
    public ImageRequest(Context context, Object data, Target target, SuccessListener successListener, Bitmap.Config config,
            ColorSpaceHolder colorSpace, RequestListener listener, TransformationsHolder transformations, Headers headers,
            Tags tags, boolean allowHardware, boolean allowRgb565, CachePolicy memoryCachePolicy,
            CachePolicy diskCachePolicy, CachePolicy networkCachePolicy, DispatcherHolder fetcherDispatcher,
            DispatcherHolder decoderDispatcher, DispatcherHolder transformDispatcher, DispatcherHolder transitionDispatcher, Lifecycle lifecycle,
            SizeResolver sizeResolver, Scale scale, ParameterMap parameterMap, Integer width, Integer height,
            RequestParameters requestParameters, ImageOptions defaults) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.successListener = successListener;
        this.config = config;
        this.colorSpace = colorSpace;
        this.listener = listener;
        this.transformations = transformations;
        this.headers = headers;
        this.tags = tags;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.fetcherDispatcher = fetcherDispatcher;
        this.decoderDispatcher = decoderDispatcher;
        this.transformDispatcher = transformDispatcher;
        this.transitionDispatcher = transitionDispatcher;
        this.lifecycle = lifecycle;
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.parameterMap = parameterMap;
        this.width = width;
        this.height = height;
        this.requestParameters = requestParameters;
        // defaults is stored alongside the resolved values, so both stay reachable from the
        // request.
        this.defaults = defaults;
    }
}
