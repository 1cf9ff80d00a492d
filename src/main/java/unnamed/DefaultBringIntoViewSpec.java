package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * Compose foundation's default BringIntoViewSpec: it keeps the interface's own scroll distance
 * (the least scroll that shows the item, leading edge first) and its default spring animation.
 */
public final class DefaultBringIntoViewSpec implements BringIntoViewSpec {
    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        return BringIntoViewSpec.super.calculateScrollDistance(offset, size, containerSize);
    }
}
