/*
 * Sets up edge-to-edge bars on a window. Content is laid out behind the system bars. The status
 * bar takes the dark or light scrim of its style, and its icons are switched to match.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeImpl extends EdgeToEdgeBase {
    @Override
    public void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        // The navigation bar always gets its style's dark scrim, whatever navigationBarDark says.
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(!statusBarDark);
    }
}
