package unnamed;

import androidx.compose.animation.core.Easing;

/**
 * Compose animation-core's easings written as lambdas and merged into one class, told apart by
 * kind. Only kind 10 is built, LinearEasing: the fraction passes through unchanged.
 */
public final class EasingLambda implements Easing {
    public final int kind;

    public EasingLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        return fraction;
    }
}
