package unnamed;

import androidx.compose.animation.core.Spring;

/**
 * Compose foundation's BringIntoViewSpec defaults (its companion): the spring that scrolls an item
 * into view and the spec used when the composition gives none.
 * Holds process-wide defaults, created once when the class loads.
 */
public final class BringIntoViewSpecDefaults {
    public static final BringIntoViewSpecDefaults INSTANCE = new BringIntoViewSpecDefaults();
    public static final NoBounceSpringSpec defaultScrollAnimationSpec = new NoBounceSpringSpec(Spring.StiffnessMedium, null);
    public static final DefaultBringIntoViewSpec defaultBringIntoViewSpec = new DefaultBringIntoViewSpec();
}
