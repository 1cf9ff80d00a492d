package unnamed;

/**
 * Single-method float mapping, usable as a lambda.
 */
public interface FloatTransform {

    float apply(float fraction);
}
