package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;

import coil.request.CachePolicy;
import kotlinx.coroutines.Dispatchers;

/**
 * Coil's default request options: fetching on IO, decoding and transforming on IO, transitions
 * on the main thread; ARGB_8888 bitmaps, hardware bitmaps allowed, every cache enabled.
 */
public final class ImageDefaults {
    public static final ImageOptions DEFAULT_OPTIONS = new ImageOptions(
            new DispatcherHolder(Dispatchers.getIO()), new DispatcherHolder(Dispatchers.getIO()), new DispatcherHolder(Dispatchers.getIO()),
            new DispatcherHolder(Dispatchers.getMain().getImmediate()),
            Bitmap.Config.ARGB_8888, new ColorSpaceHolder(null), new TransformationsHolder(Collections.emptyList()), true, false,
            CachePolicy.ENABLED, CachePolicy.ENABLED, CachePolicy.ENABLED);

    private ImageDefaults() {
    }
}
