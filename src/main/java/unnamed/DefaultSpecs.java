package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class DefaultSpecs {
    /**
     * Shared defaults, built once when the class loads.
     */
    public static final CubicBezierEasing DEFAULT_SPEC = new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
    public static final Pool DEFAULT_POOL;

    static {
        new CubicBezierEasing(0.0F, 0.0F, 0.2F, 1.0F);
        new CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F);
        DEFAULT_POOL = new Pool(10);
    }
}
