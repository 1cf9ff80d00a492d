/*
 * Paints the shadow of one arc of a shape path: draw rebuilds the arc's bounding oval from the
 * operation's edges and has the ShadowRenderer draw a corner shadow along the arc's start and
 * sweep angles, under the given transform and elevation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;
import com.google.android.material.shape.ShapePath;

/**
 * Draws the shadow of an arc of a PathBuilder (Material's ShapePath.ArcShadowOperation).
 */
public final class ArcShadowOperation extends MatrixDrawer {
    public final ShapePath.PathArcOperation operation;

    public ArcShadowOperation(ShapePath.PathArcOperation operation) {
        this.operation = operation;
    }

    @Override
    public void draw(Matrix transform, ShadowRenderer renderer, int elevation, Canvas canvas) {
        RectF rect = new RectF(operation.left, operation.top, operation.right, operation.bottom);
        renderer.drawCornerShadow(canvas, transform, rect, elevation, operation.startAngle, operation.sweepAngle);
    }
}
