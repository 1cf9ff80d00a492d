package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Lays a window out edge to edge for one range of API levels (androidx.activity's EdgeToEdgeImpl):
 * SystemBarStyler picks the subclass for the running device.
 */
public abstract class EdgeToEdgeBase {
    public abstract void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark);

    // Display cutouts exist from API 28; below that the window needs nothing more.
    public void configureWindow(Window window) {
    }
}
