/*
 * Turns on edge-to-edge drawing for an activity, with a fully transparent status bar and a
 * scrimmed navigation bar. The window calls go through an implementation chosen by API level.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function1;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class SystemBarStyler {
    /**
     * The light scrim is white at alpha 230 of 255, about 90% opaque; the dark one is near-black
     * at 128, about 50%.
     */
    public static final int lightScrim = Color.argb(230, 255, 255, 255);
    public static final int darkScrim = Color.argb(128, 27, 27, 27);

    public static void applySystemBarStyle(ComponentActivity activity) {
        Function1 delegate = BarStyles.darkModeDetector;
        // Zero for both the light and the dark color gives a fully transparent status bar.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, delegate);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, delegate);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.getClass();
        Resources resources = decorView.getResources();
        resources.getClass();
        // Both bars ask the same detector about the same resources, so the two flags agree.
        boolean statusBarDark = ((Boolean) delegate.invoke(resources)).booleanValue();
        Resources resources2 = decorView.getResources();
        resources2.getClass();
        boolean navigationBarDark = ((Boolean) delegate.invoke(resources2)).booleanValue();
        int sdkInt = Build.VERSION.SDK_INT;
        // Levels are tested from newest down, so the highest matching implementation wins; below
        // 26 the base one is used.
        EdgeToEdgeBase impl = sdkInt >= 30 ? new EdgeToEdgeApi30() : sdkInt >= 29 ? new EdgeToEdgeApi29() : sdkInt >= 28 ? new EdgeToEdgeApi28() : sdkInt >= 26 ? new EdgeToEdgeApi26() : new EdgeToEdgeImpl();
        Window window2 = activity.getWindow();
        window2.getClass();
        impl.applySystemBarStyle(statusBarStyle, navigationBarStyle, window2, decorView, statusBarDark, navigationBarDark);
        Window window3 = activity.getWindow();
        window3.getClass();
        impl.configureWindow(window3);
    }
}
