package unnamed;

import com.google.android.material.shape.ShapePath.PathArcOperation;
import com.google.android.material.shape.ShapePath.PathOperation;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * The builder records a shape as path operations in edges, with a matching segment list. angle
 * holds the current heading in degrees, so turns between pieces can be recorded.
 */
public final class PathBuilder {
    public float angle;
    public float x;
    public float y;
    public final ArrayList<PathOperation> edges = new ArrayList<>();
    public final ArrayList segments = new ArrayList<>();
    public float startX = 0.0f;
    public float startY = 0.0f;
    public float sweepOffset = 0.0f;

    public PathBuilder() {
        // The builder starts at the origin with heading 270 and no recorded pieces.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        PathArcOperation arc = new PathArcOperation(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        this.edges.add(arc);
        ArcShadowOperation shadow = new ArcShadowOperation(arc);
        // f is the absolute end angle. With a negative sweep, the headings are flipped by 180. For
        // example, start 90 and sweep -90 rotate to 270 and end at heading 180.
        float f = startAngle + sweepAngle;
        boolean reversed = sweepAngle < 0.0f;
        float endAngle = reversed ? (180.0f + f) % 360.0f : f;
        rotateTo(reversed ? (startAngle + 180.0f) % 360.0f : startAngle);
        this.segments.add(shadow);
        this.angle = endAngle;
        double d = f;
        // The new current point lies on the arc's ellipse at angle f. For bounds 0,0,100,100 and f
        // = 0, this gives x = 100 and y = 50.
        this.x = ((right - left) / 2.0f) * ((float) Math.cos(Math.toRadians(d))) + ((left + right) * 0.5f);
        this.y = ((bottom - top) / 2.0f) * ((float) Math.sin(Math.toRadians(d))) + ((top + bottom) * 0.5f);
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList<PathOperation> arrayList = this.edges;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList.get(i).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        this.edges.add(line);
        LineShadowOperation shadow = new LineShadowOperation(line, this.x, this.y);
        // After a line, the heading is the line segment's angle plus 270.
        float f = shadow.getAngle() + 270.0f;
        float b = shadow.getAngle() + 270.0f;
        rotateTo(f);
        this.segments.add(shadow);
        this.angle = b;
        this.x = x;
        this.y = y;
    }

    public final void reset(float x, float y, float angle, float sweepAngle) {
        this.startX = x;
        this.startY = y;
        this.x = x;
        this.y = y;
        this.angle = angle;
        // The angle wraps at 360. For example, angle 270 with sweep 180 gives 90.
        this.sweepOffset = (angle + sweepAngle) % 360.0f;
        this.edges.clear();
        this.segments.clear();
    }

    public final void rotateTo(float nextAngle) {
        float f = this.angle;
        if (f != nextAngle) {
            // The turn is normalised into 0 to 360. Turning from 270 to 0 gives 90 and records a
            // corner. Turning from 0 to 270 gives 270, which returns early and leaves angle
            // unchanged.
            float f2 = ((nextAngle - f) + 360.0f) % 360.0f;
            if (f2 > 180.0f) {
                return;
            }
            // A zero-size arc at the current point records only a change of heading, not any
            // extent.
            PathArcOperation arc = new PathArcOperation(this.x, this.y, this.x, this.y);
            arc.startAngle = this.angle;
            arc.sweepAngle = f2;
            ArcShadowOperation shadow = new ArcShadowOperation(arc);
            this.segments.add(shadow);
            this.angle = nextAngle;
        }
    }
}
