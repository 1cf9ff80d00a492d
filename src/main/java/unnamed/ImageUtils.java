package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import coil.size.Dimension;
import coil.size.Scale;

/**
 * Coil's size and bitmap helpers used while decoding.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * A dimension in pixels; an undefined one is as small (FILL) or as large (FIT) as can be, so
     * that the other dimension decides the scale.
     */
    public static int toPx(Dimension dimension, Scale scale) {
        if (dimension instanceof Dimension.Pixels) {
            return ((Dimension.Pixels) dimension).px;
        }
        return scale == Scale.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }

    public static boolean isHardware(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }
}
