/*
 * Lets content draw behind both system bars and paints each bar with its style's scrim for the
 * current dark flag. It then picks the icon appearance: light icons on a dark bar, dark icons
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Edge to edge from API 26, where the navigation bar can have light icons too.
 */
public class EdgeToEdgeApi26 extends EdgeToEdgeBase {
    @Override
    public void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        // Turning off decor fitting is what puts content under the bars; the scrims then keep it
        // readable.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarDark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarDark);
        controller.setAppearanceLightNavigationBars(!navigationBarDark);
    }
}
