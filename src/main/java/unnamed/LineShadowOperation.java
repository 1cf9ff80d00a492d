package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * Draws the shadow of a line of a PathBuilder, from the point where the line starts (Material's
 * ShapePath.LineShadowOperation).
 */
public final class LineShadowOperation extends MatrixDrawer {
    public final LineOperation operation;
    public final float startX;
    public final float startY;

    public LineShadowOperation(LineOperation operation, float startX, float startY) {
        this.operation = operation;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void draw(Matrix transform, ShadowRenderer renderer, int elevation, Canvas canvas) {
        float height = operation.y - startY;
        float width = operation.x - startX;
        // The shadow is drawn along the x axis, then turned and moved onto the line.
        RectF rect = new RectF(0, 0, (float) Math.hypot(height, width), 0);
        this.renderMatrix.set(transform);
        this.renderMatrix.preTranslate(startX, startY);
        this.renderMatrix.preRotate(getAngle());
        renderer.drawEdgeShadow(canvas, this.renderMatrix, rect, elevation);
    }

    // The line's angle in degrees, e.g. 45 for a line from (0, 0) to (10, 10).
    public float getAngle() {
        return (float) Math.toDegrees(Math.atan((operation.y - startY) / (operation.x - startX)));
    }
}
