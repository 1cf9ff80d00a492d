/*
 * Fills values with the view's full transform to window coordinates. That transform is the matrix
 * to screen from transformMatrixToGlobal, shifted by the root view's window position minus its
 * screen position. Every call reuses the same matrix and location buffers.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Compose UI's matrix to window for API 29 and later (CalculateMatrixToWindowApi29).
 */
public final class ViewOffsetCalculator implements MatrixCalculator {
    public final Matrix matrix = new Matrix();
    public final int[] location = new int[2];

    @Override
    public void calculate(View view, float[] values) {
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        int[] location = this.location;
        view.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1];
        view.getLocationInWindow(location);
        int endX = location[0];
        int endY = location[1];
        // For example, a root at screen (0, 80) and window (0, 0) gives a shift of (0, -80).
        matrix.postTranslate(endX - startX, endY - startY);
        MatrixConverter.toArray(values, matrix);
    }
}
