package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Edge to edge from API 28: content also goes into the display cutout on the short edges.
 */
public class EdgeToEdgeApi28 extends EdgeToEdgeApi26 {
    @Override
    public void configureWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
