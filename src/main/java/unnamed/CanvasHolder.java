package unnamed;

import android.graphics.Canvas;

/**
 * Compose UI graphics' EmptyCanvas: one android Canvas with no bitmap, the stand-in that a
 * drawing host holds while it has no real canvas to draw into.
 */
public abstract class CanvasHolder {
    public static final Canvas emptyCanvas = new Canvas();
}
