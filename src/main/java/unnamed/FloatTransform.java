package unnamed;

/**
 * Single-method float mapping, usable as a lambda.
 * Like Compose animation-core's Easing, it maps a fraction of the time to a fraction of the way.
 */
public interface FloatTransform {

    float apply(float fraction);
}
