package unnamed;

import android.os.Build;

/**
 * The Android API level the crypto code runs on (Tink's Util.getAndroidApiLevel).
 */
public final class AndroidPlatform {
    public static final int level = Build.VERSION.SDK_INT;

    private AndroidPlatform() {
    }
}
