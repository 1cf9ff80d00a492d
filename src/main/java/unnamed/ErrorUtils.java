package unnamed;

import android.util.Log;

/**
 * Reports a misuse found by library code (here: an exposed dropdown given a plain EditText) to the
 * log; the caller then goes on without the feature.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void logError(String message) {
        Log.e("EndIconDelegate", message);
    }
}
