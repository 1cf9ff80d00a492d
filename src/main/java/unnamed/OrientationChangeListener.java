package unnamed;

/**
 * media3's OrientationListener.Listener (360° video): told the device orientation as a 4x4
 * matrix, already re-centred, and the device roll in radians.
 */
public interface OrientationChangeListener {
    void onOrientationChange(float[] deviceOrientationMatrix, float deviceRoll);
}
