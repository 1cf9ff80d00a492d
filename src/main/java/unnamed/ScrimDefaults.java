/*
 * Keeps only the alpha byte, 0 to 255, of one packed ARGB color.
 */
package unnamed;

import android.graphics.Color;

public abstract class ScrimDefaults {
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
