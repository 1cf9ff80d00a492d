package unnamed;

/**
 * Gives a scale factor for each axis.
 */
public interface ScaleProvider {
    float getScaleX();

    float getScaleY();
}
