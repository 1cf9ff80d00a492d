package unnamed;

import androidx.media3.common.util.GlUtil;

/**
 * media3's FrameRotationQueue.computeRecenterMatrix (360° video): the rotation about the vertical
 * axis that undoes the device's yaw, so the first orientation becomes straight ahead.
 */
public final class MatrixMath {
    private MatrixMath() {
    }

    public static void computeRecenterMatrix(float[] recenterMatrix, float[] rotationMatrix) {
        GlUtil.setToIdentity(recenterMatrix);
        // Length of the x/z projection of the forward vector; dividing by it keeps the result a
        // pure rotation.
        float norm = (float) Math.sqrt(rotationMatrix[10] * rotationMatrix[10] + rotationMatrix[8] * rotationMatrix[8]);
        recenterMatrix[0] = rotationMatrix[10] / norm;
        recenterMatrix[2] = rotationMatrix[8] / norm;
        recenterMatrix[8] = -rotationMatrix[8] / norm;
        recenterMatrix[10] = rotationMatrix[10] / norm;
    }
}
