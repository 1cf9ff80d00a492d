package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeImpl extends EdgeToEdgeBase {
    @Override
    public void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        // Lets content draw behind the system bars.
        WindowInsetsSetup.setDecorFitsSystemWindows(window, false);
        // A light status bar gets dark icons; the insets controller applying this is chosen by API
        // level.
        window.setStatusBarColor(statusBarDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        (Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(window) : Build.VERSION.SDK_INT >= 26 ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).setAppearanceLightStatusBars(!statusBarDark);
    }
}
