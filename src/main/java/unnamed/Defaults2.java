package unnamed;

import androidx.compose.animation.core.Spring;

/**
 * Holds process-wide defaults, created once when the class loads.
 */
public final class Defaults2 {
    public static final Defaults2 INSTANCE = new Defaults2();
    public static final FloatValueProvider defaultPool = new FloatValueProvider(Spring.StiffnessMedium, null);
    public static final DefaultScheduler defaultScheduler = new DefaultScheduler();
}
