package unnamed;

import androidx.compose.animation.core.Easing;

/**
 * Compose animation-core's easings written as lambdas and merged into one class, told apart by
 * kind. The tree builds only kind 10, LinearEasing: the fraction passes through unchanged.
 */
public final class Pool implements Easing {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        return fraction;
    }
}
