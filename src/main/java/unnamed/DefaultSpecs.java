package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class DefaultSpecs {
    /**
     * Compose animation-core's easings (EasingKt).
     * Shared defaults, built once when the class loads.
     */
    public static final CubicBezierEasing FastOutSlowInEasing = new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
    public static final EasingLambda LinearEasing;

    static {
        new CubicBezierEasing(0.0F, 0.0F, 0.2F, 1.0F);
        new CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F);
        LinearEasing = new EasingLambda(10);
    }
}
