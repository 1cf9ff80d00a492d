/*
 * Base for shadow drawing operations: subclasses draw with a transform, renderer and elevation;
 * each instance owns a renderMatrix, while IDENTITY_MATRIX is shared by all.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class MatrixDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix renderMatrix = new Matrix();

    public abstract void draw(Matrix transform, ShadowRenderer renderer, int shadowElevation, Canvas canvas);
}
