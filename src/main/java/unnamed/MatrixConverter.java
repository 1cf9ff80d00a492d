package unnamed;

import android.graphics.Matrix;

/** Compose UI's conversions between android.graphics.Matrix (3x3) and a Compose 4x4 matrix. */
public abstract class MatrixConverter {
    /** Writes the 3x3 affine/perspective [matrix] into the 4x4 column-major [values]. */
    public static final void toArray(float[] values, Matrix matrix) {
        float[] m = new float[9];
        matrix.getValues(m);
        // 3x3 row-major: scaleX skewX transX / skewY scaleY transY / persp0 persp1 persp2
        values[0] = m[0];
        values[1] = m[3];
        values[2] = 0f;
        values[3] = m[6];
        values[4] = m[1];
        values[5] = m[4];
        values[6] = 0f;
        values[7] = m[7];
        values[8] = 0f;
        values[9] = 0f;
        values[10] = 1f;
        values[11] = 0f;
        values[12] = m[2];
        values[13] = m[5];
        values[14] = 0f;
        values[15] = m[8];
    }
}
