package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import com.google.android.material.shape.ShapePath;

/**
 * A straight line to (x, y) recorded by a PathBuilder (Material's ShapePath.PathLineOperation).
 */
public final class LineOperation extends ShapePath.PathOperation {
    public float x;
    public float y;

    @Override
    public void applyToPath(Matrix transform, Path path) {
        // The line is added in the shape's own coordinates, then the path is transformed back.
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.x, this.y);
        path.transform(transform);
    }
}
