package unnamed;

import androidx.compose.animation.core.Easing;

/**
 * Compose animation-core's easings written as lambdas, merged into one class and told apart by
 * kind. Kind 10 is LinearEasing: the fraction passes through unchanged.
 */
public final class Pool implements Easing {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        switch (this.kind) {
            case 10:
                return fraction;
            default:
                throw new IllegalStateException("No easing of kind " + this.kind);
        }
    }
}
