/*
 * Turns rotation-vector sensor events into a rotation matrix and a roll angle and hands both to
 * listeners. Each event builds a rotation matrix and remaps it for the display rotation. It then
 * reads the roll from the orientation angles, tilts the matrix 90 degrees about X, and multiplies
 * it by a recentering matrix taken from the first event. The four float arrays are scratch buffers
 * reused across events, so listeners receive the shared rotationMatrix itself, which the next
 * event overwrites.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class RotationSensorListener implements SensorEventListener {
    public final Display display;
    /**
     * onSensorChanged calls exactly the first two listeners, so the array needs at least two
     * entries. Any entries beyond that are ignored.
     */
    public final OrientationChangeListener[] listeners;
    public boolean recenterMatrixComputed;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] recenterMatrix = new float[16];
    public final float[] orientation = new float[3];

    public RotationSensorListener(Display display, OrientationChangeListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int axisX;
        int axisY;
        float[] rotationMatrix = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        int rotation = this.display.getRotation();
        float[] remappedMatrix = this.remappedMatrix;
        // Rotation 0 needs no remap. Rotations 1 to 3 each copy the matrix into remappedMatrix and
        // remap it back into rotationMatrix with their own axis pair, and any other value throws.
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation != 3) {
                        throw new IllegalStateException();
                    } else {
                        axisX = 130;
                        axisY = 1;
                    }
                } else {
                    axisX = 129;
                    axisY = 130;
                }
            } else {
                axisY = 129;
                axisX = 2;
            }
            System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
            SensorManager.remapCoordinateSystem(remappedMatrix, axisX, axisY, rotationMatrix);
        }
        // From here on, remappedMatrix serves only getOrientation, whose third angle is taken as
        // the roll passed to listeners.
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 131, remappedMatrix);
        float[] orientation = this.orientation;
        SensorManager.getOrientation(remappedMatrix, orientation);
        float roll = orientation[2];
        Matrix.rotateM(rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        float[] recenterMatrix = this.recenterMatrix;
        // The first event becomes the reference, and later ones are multiplied by it. Nothing in
        // this class clears recenterMatrixComputed again.
        if (!recenterMatrixComputed) {
            MatrixMath.computeRecenterMatrix(recenterMatrix, rotationMatrix);
            this.recenterMatrixComputed = true;
        }
        // multiplyMM gets a copy as its left operand so that its result can be written back into
        // rotationMatrix.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, recenterMatrix, 0);
        for (int i = 0; i < 2; i++) {
            this.listeners[i].onOrientationChange(rotationMatrix, roll);
        }
    }
}
