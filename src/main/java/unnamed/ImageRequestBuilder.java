/*
 * Collects image request settings (data, target, listeners, headers, tags, parameters and size)
 * and turns them into an ImageRequest in build. One constructor starts from DEFAULT_OPTIONS with
 * nothing set; the other copies an existing request. build fills each unset value from the
 * defaults or derives it: the lifecycle from a context, and the size resolver and scale from the
 * target view. setSize and setTarget clear the resolved values, because they change what those
 * values would be derived from.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import coil.request.CachePolicy;
import coil.request.GlobalLifecycle;
import coil.request.NullRequestData;
import coil.size.Dimension;
import coil.size.DisplaySizeResolver;
import coil.size.Scale;
import coil.size.Size;
import coil.size.SizeResolver;
import coil.target.Target;
import kotlin.collections.MapsKt;
import okhttp3.Headers;

public final class ImageRequestBuilder {
    /**
     * The copying constructor compares this context with the source request's context to decide
     * what it may reuse.
     */
    public final Context context;
    public ImageOptions defaults;
    public Object data;
    public Target target;
    public SuccessListener successListener;
    public RequestListener listener;
    /**
     * headersBuilder, tags and parameters stay null after the plain constructor. build maps null
     * to EMPTY_HEADERS, Tags.EMPTY and ParameterMap.EMPTY respectively.
     */
    public HeadersBuilder headersBuilder;
    public final LinkedHashMap tags;
    /**
     * Null means unset, in which case build takes the value from the defaults.
     */
    public Boolean allowHardware;
    public final Parameters parameters;
    public Integer width;
    public Integer height;
    public SizeResolver sizeResolver;
    /**
     * These are resolved values carried over from a source request. Null makes build derive them
     * again.
     */
    public Lifecycle resolvedLifecycle;
    public SizeResolver resolvedSizeResolver;
    public Scale resolvedScale;

    public ImageRequestBuilder(ImageRequest imageRequest, Context context) {
        this.context = context;
        this.defaults = imageRequest.defaults;
        this.data = imageRequest.data;
        this.target = imageRequest.target;
        this.successListener = imageRequest.successListener;
        RequestParameters requestParameters = imageRequest.requestParameters;
        this.listener = imageRequest.listener;
        Headers headers = imageRequest.headers;
        headers.getClass();
        // The headers become a mutable builder so this builder can change them; build converts
        // them back.
        this.headersBuilder = HeadersKt.toHeadersBuilder(headers);
        Map map = imageRequest.tags.map;
        map.getClass();
        // The tags map is copied into a new LinkedHashMap, so later edits through this builder
        // leave the source request's map untouched.
        this.tags = new LinkedHashMap(map);
        this.allowHardware = requestParameters.allowHardware;
        ParameterMap parameterMap = imageRequest.parameterMap;
        this.parameters = new Parameters(parameterMap);
        this.width = imageRequest.width;
        this.height = imageRequest.height;
        this.sizeResolver = requestParameters.sizeResolver;
        // Resolved values can only be reused when the request was built for the same context
        if (imageRequest.context == context) {
            this.resolvedLifecycle = imageRequest.lifecycle;
            this.resolvedSizeResolver = imageRequest.sizeResolver;
            this.resolvedScale = imageRequest.scale;
        } else {
            this.resolvedLifecycle = null;
            this.resolvedSizeResolver = null;
            this.resolvedScale = null;
        }
    }
    /**
     * Starts from DEFAULT_OPTIONS with every other field null, so build supplies each default
     * itself.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageDefaults.DEFAULT_OPTIONS;
        data = null;
        target = null;
        successListener = null;
        listener = null;
        headersBuilder = null;
        tags = null;
        allowHardware = null;
        parameters = null;
        width = null;
        height = null;
        sizeResolver = null;
        resolvedLifecycle = null;
        resolvedSizeResolver = null;
        resolvedScale = null;
    }
    /**
     * Bitmap config, color space, transformations, rgb565, cache policies and dispatchers are not
     * held by the builder, so they always come from the defaults.
     */
    public final ImageRequest build() {
        Object data = this.data;
        // A request never carries null data; an unset value becomes NullRequestData.INSTANCE.
        if (data == null) {
            data = NullRequestData.INSTANCE;
        }
        Target target = this.target;
        SuccessListener successListener = this.successListener;
        ImageOptions imageOptions = this.defaults;
        Bitmap.Config config = imageOptions.config;
        ColorSpaceHolder colorSpace = imageOptions.colorSpace;
        RequestListener listener2 = this.listener;
        TransformationsHolder transformations = imageOptions.transformations;
        HeadersBuilder headersBuilder = this.headersBuilder;
        Headers headers = headersBuilder != null ? HeadersKt.toHeaders(headersBuilder) : null;
        if (headers == null) {
            headers = Closeables.EMPTY_HEADERS;
        }
        LinkedHashMap linkedHashMap = this.tags;
        Tags tags = linkedHashMap != null
                ? new Tags(MapsKt.toMap(linkedHashMap))
                : null;
        if (tags == null) {
            tags = Tags.EMPTY;
        }
        Boolean allowHardwareValue = this.allowHardware;
        // An explicit allowHardware wins over the default, even when it is false.
        boolean allowHardware = allowHardwareValue != null ? allowHardwareValue.booleanValue() : this.defaults.allowHardware;
        ImageOptions imageOptions2 = this.defaults;
        boolean allowRgb565 = imageOptions2.allowRgb565;
        CachePolicy memoryCachePolicy = imageOptions2.memoryCachePolicy;
        CachePolicy diskCachePolicy = imageOptions2.diskCachePolicy;
        CachePolicy networkCachePolicy = imageOptions2.networkCachePolicy;
        DispatcherHolder fetcherDispatcher = imageOptions2.fetcherDispatcher;
        DispatcherHolder decoderDispatcher = imageOptions2.decoderDispatcher;
        DispatcherHolder transformDispatcher = imageOptions2.transformDispatcher;
        DispatcherHolder transitionDispatcher = imageOptions2.transitionDispatcher;
        Lifecycle resolvedLifecycle = this.resolvedLifecycle;
        if (resolvedLifecycle == null) {
            Target target2 = this.target;
            // When the target is a ViewTarget, its view's context is searched for a lifecycle
            // instead of the builder's context.
            Context context = target2 instanceof ViewTarget
                    ? ((ViewTarget) target2).view.getContext()
                    : this.context;
            // Walk the context wrappers until a lifecycle owner is found
            while (true) {
                if (context instanceof LifecycleOwner) {
                    resolvedLifecycle = ((LifecycleOwner) context).getLifecycle();
                } else {
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                    resolvedLifecycle = null;
                }
                // A context that is no LifecycleOwner falls back to GlobalLifecycle, so resolvedLifecycle
                // is never null after this block.
                if (resolvedLifecycle == null) {
                    resolvedLifecycle = GlobalLifecycle.INSTANCE;
                }
                break;
            }
        }
        // The size resolver is chosen in this order: the one set on this builder, then the one
        // carried over, then one derived from the target.
        SizeResolver sizeResolver2 = this.sizeResolver;
        if (sizeResolver2 == null) {
            sizeResolver2 = this.resolvedSizeResolver;
        }
        if (sizeResolver2 == null) {
            Target target3 = this.target;
            if (target3 instanceof ViewTarget) {
                ViewTarget viewTarget = (ViewTarget) target3;
                ImageView imageView = viewTarget.view;
                if (imageView != null) {
                    ImageView.ScaleType scaleType = imageView.getScaleType();
                    // For CENTER and MATRIX scale types the request asks for Size.ORIGINAL. Every
                    // other scale type measures the view through a ViewSizeResolver.
                    if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                        sizeResolver2 = new FixedSizeResolver(Size.ORIGINAL);
                    } else {
                        sizeResolver2 = new ViewSizeResolver(viewTarget.view);
                    }
                } else {
                    sizeResolver2 = new ViewSizeResolver(viewTarget.view);
                }
            } else {
                // Without a view target, the size comes from the display.
                sizeResolver2 = new DisplaySizeResolver(this.context);
            }
        }

        Scale resolvedScale = this.resolvedScale;
        if (resolvedScale == null) {
            // The view comes from the builder's own sizeResolver when that is a ViewSizeResolver,
            // and otherwise from a ViewTarget.
            SizeResolver sizeResolver3 = this.sizeResolver;
            ViewSizeResolver viewSizeResolver = sizeResolver3 instanceof ViewSizeResolver ? (ViewSizeResolver) sizeResolver3 : null;
            View view = viewSizeResolver == null ? null : viewSizeResolver.view;
            if (view == null) {
                Target target4 = this.target;
                ViewTarget viewTarget2 = target4 instanceof ViewTarget ? (ViewTarget) target4 : null;
                view = viewTarget2 == null ? null : viewTarget2.view;
            }
            // Scale starts as FIT and switches to FILL for an ImageView whose scale-type index in
            // ViewSwitchMaps falls outside 1 to 4. A null scale type maps to -1 and so gives FILL.
            // Views that are not ImageViews keep FIT.
            resolvedScale = Scale.FIT;
            if (view instanceof ImageView) {
                ImageView imageView2 = (ImageView) view;
                ImageView.ScaleType scaleType2 = imageView2.getScaleType();
                int index = scaleType2 == null ? -1 : ViewSwitchMaps.scaleTypeIndices[scaleType2.ordinal()];
                if (index != 1 && index != 2 && index != 3 && index != 4) {
                    resolvedScale = Scale.FILL;
                }
            }
        }

        Parameters parameters = this.parameters;
        ParameterMap parameterMap = parameters != null
                ? new ParameterMap(MapsKt.toMap(parameters.map))
                : null;
        if (parameterMap == null) {
            parameterMap = ParameterMap.EMPTY;
        }
        Integer width = this.width;
        Integer height = this.height;
        // RequestParameters keeps the builder's raw sizeResolver and allowHardware, nulls
        // included. The copying constructor reads them back, so a rebuilt request still tells an
        // explicit value from a default.
        RequestParameters requestParameters = new RequestParameters(this.sizeResolver, this.allowHardware);
        ImageOptions imageOptions3 = this.defaults;
        return new ImageRequest(
                this.context,
                data,
                target,
                successListener,
                config, colorSpace,
                listener2,
                transformations,
                headers, tags,
                allowHardware, allowRgb565,
                memoryCachePolicy, diskCachePolicy, networkCachePolicy,
                fetcherDispatcher, decoderDispatcher, transformDispatcher, transitionDispatcher,
                resolvedLifecycle, sizeResolver2, resolvedScale, parameterMap, width, height, requestParameters, imageOptions3);
    }



    /**
     * Fixes the size in pixels; setSize(100, 50) gives a 100 by 50 pixel Size. It also clears all
     * resolved values, so build derives the lifecycle and scale afresh.
     */
    public final void setSize(int width, int height) {
        Size pixelSize = new Size(new Dimension.Pixels(width), new Dimension.Pixels(height));
        this.sizeResolver = new FixedSizeResolver(pixelSize);
        this.resolvedLifecycle = null;
        this.resolvedSizeResolver = null;
        this.resolvedScale = null;
    }
    /**
     * Wraps the ImageView in a ViewTarget and clears the resolved values, since the lifecycle,
     * size resolver and scale can all depend on the target view.
     */
    public final void setTarget(ImageView imageView) {
        this.target = new ViewTarget(imageView);

        this.resolvedLifecycle = null;
        this.resolvedSizeResolver = null;
        this.resolvedScale = null;
    }
}
