package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.node.DelegatingNode;

/**
 * The scroll gesture node that OrientedLayoutNode (Compose foundation's ScrollingContainerNode)
 * creates and updates: foundation's ScrollableNode, which Kotlin code may not name, held as this
 * node's delegate and given its arguments in the order that the copy passes them. No
 * BringIntoViewSpec is passed, so ScrollableNode takes the one from the composition.
 */
public final class SyncHost extends DelegatingNode {
    public final ScrollableNode scrollableNode;

    // reverseDirection is ScrollableDefaults.reverseDirection(...): true for a normal vertical
    // scroller, since a finger moves with the content, not with the viewport.
    public SyncHost(OverscrollEffect overscrollEffect, FlingBehavior flingBehavior, MutableInteractionSource interactionSource,
                    Orientation orientation, ScrollableState state, boolean enabled, boolean reverseDirection) {
        this.scrollableNode = delegate(new ScrollableNode(state, overscrollEffect, flingBehavior, orientation, enabled,
                reverseDirection, interactionSource, null));
    }

    public final void update(OverscrollEffect overscrollEffect, FlingBehavior flingBehavior, MutableInteractionSource interactionSource,
                             Orientation orientation, ScrollableState state, boolean enabled, boolean reverseDirection) {
        this.scrollableNode.update(state, orientation, overscrollEffect, enabled, reverseDirection, flingBehavior,
                interactionSource, null);
    }
}
