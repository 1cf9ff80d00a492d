package unnamed;

import com.google.android.material.shape.ShapePath.PathArcOperation;
import com.google.android.material.shape.ShapePath.PathOperation;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * The builder records a shape as path operations in order, with a matching shadow list. currentShadowAngle
 * holds the current heading in degrees, so turns between pieces can be recorded.
 */
public final class PathBuilder {
    public float currentShadowAngle;
    public float endX;
    public float endY;
    public final ArrayList<PathOperation> operations = new ArrayList<>();
    public final ArrayList shadowCompatOperations = new ArrayList<>();
    public float startX = 0.0f;
    public float startY = 0.0f;
    public float endShadowAngle = 0.0f;

    public PathBuilder() {
        // The builder starts at the origin with heading 270 and no recorded pieces.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        PathArcOperation arc = new PathArcOperation(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        this.operations.add(arc);
        ArcShadowOperation shadow = new ArcShadowOperation(arc);
        // endAngle is the absolute end angle. With a negative sweep, the headings are flipped by 180. For
        // example, start 90 and sweep -90 rotate to 270 and end at heading 180.
        float endAngle = startAngle + sweepAngle;
        boolean drawShadowInsideBounds = sweepAngle < 0.0f;
        float shadowEndAngle = drawShadowInsideBounds ? (180.0f + endAngle) % 360.0f : endAngle;
        addConnectingShadowIfNecessary(drawShadowInsideBounds ? (startAngle + 180.0f) % 360.0f : startAngle);
        this.shadowCompatOperations.add(shadow);
        this.currentShadowAngle = shadowEndAngle;
        // The new current point lies on the arc's ellipse at angle endAngle. For bounds 0,0,100,100 and endAngle
        // = 0, this gives x = 100 and y = 50.
        this.endX = ((right - left) / 2.0f) * ((float) Math.cos(Math.toRadians(endAngle))) + ((left + right) * 0.5f);
        this.endY = ((bottom - top) / 2.0f) * ((float) Math.sin(Math.toRadians(endAngle))) + ((top + bottom) * 0.5f);
    }

    public final void applyToPath(Matrix transform, Path path) {
        ArrayList<PathOperation> operations = this.operations;
        int size = operations.size();
        for (int i = 0; i < size; i++) {
            operations.get(i).applyToPath(transform, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        this.operations.add(line);
        LineShadowOperation shadow = new LineShadowOperation(line, this.endX, this.endY);
        // After a line, the heading is the line segment's angle plus 270.
        float startShadowAngle = shadow.getAngle() + 270.0f;
        float nextShadowAngle = shadow.getAngle() + 270.0f;
        addConnectingShadowIfNecessary(startShadowAngle);
        this.shadowCompatOperations.add(shadow);
        this.currentShadowAngle = nextShadowAngle;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
        this.currentShadowAngle = shadowStartAngle;
        // The angle wraps at 360. For example, angle 270 with sweep 180 gives 90.
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360.0f;
        this.operations.clear();
        this.shadowCompatOperations.clear();
    }

    public final void addConnectingShadowIfNecessary(float nextShadowAngle) {
        float current = this.currentShadowAngle;
        if (current != nextShadowAngle) {
            // The turn is normalised into 0 to 360. Turning from 270 to 0 gives 90 and records a
            // corner. Turning from 0 to 270 gives 270, which returns early and leaves currentShadowAngle
            // unchanged.
            float shadowSweep = ((nextShadowAngle - current) + 360.0f) % 360.0f;
            if (shadowSweep > 180.0f) {
                return;
            }
            // A zero-size arc at the current point records only a change of heading, not any
            // extent.
            PathArcOperation arc = new PathArcOperation(this.endX, this.endY, this.endX, this.endY);
            arc.startAngle = this.currentShadowAngle;
            arc.sweepAngle = shadowSweep;
            ArcShadowOperation shadow = new ArcShadowOperation(arc);
            this.shadowCompatOperations.add(shadow);
            this.currentShadowAngle = nextShadowAngle;
        }
    }
}
