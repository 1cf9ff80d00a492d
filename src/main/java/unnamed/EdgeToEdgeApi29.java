/*
 * Takes the same steps as the API 26 styler, but paints each bar with its enforced-contrast scrim
 * and leaves contrast to the system only for a navigation bar whose style has no night mode set.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Edge to edge from API 29, where the system can enforce contrast behind the bars itself.
 */
public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
    @Override
    public void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrimWithEnforcedContrast(statusBarDark));
        window.setNavigationBarColor(navigationBarStyle.getScrimWithEnforcedContrast(navigationBarDark));
        // The status bar never gets the system's contrast scrim; its color is always the style's
        // own.
        window.setStatusBarContrastEnforced(false);
        // Example: a style with nightMode UI_MODE_NIGHT_UNDEFINED turns system contrast on; any
        // other value turns it off.
        window.setNavigationBarContrastEnforced(navigationBarStyle.nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarDark);
        controller.setAppearanceLightNavigationBars(!navigationBarDark);
    }
}
