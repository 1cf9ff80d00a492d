package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Edge to edge from API 30: content goes into display cutouts on every edge.
 */
public final class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    public void configureWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
