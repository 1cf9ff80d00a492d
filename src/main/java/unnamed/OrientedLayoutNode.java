package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollFactory;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compose foundation's ScrollingContainerNode: the scrollable node and the overscroll node of a
 * scrolling container.
 * Keeps a ScrollableNode delegate in step with orientation, overscrollEffect, flingBehavior, scroll state and layout
 * direction. Before onAttach has created the delegate, changes are only stored.
 */
public final class OrientedLayoutNode extends DelegatingNode implements CompositionLocalConsumerModifierNode, ObserverModifierNode {

    public Orientation orientation;
    public boolean enabled;
    public OverscrollEffect overscrollEffect;
    public ScrollableNode scrollableNode;
    public OverscrollFactory localOverscrollFactory;
    public FlingBehavior flingBehavior;
    public ScrollableState state;
    public boolean shouldReverseDirection;
    public MutableInteractionSource interactionSource;
    public DelegatableNode overscrollNode;

    public final void update(ScrollableState state, Orientation orientation, OverscrollEffect overscrollEffect, boolean enabled, FlingBehavior flingBehavior, MutableInteractionSource interactionSource) {
        this.state = state;
        this.orientation = orientation;

        // The overscroll node is re-resolved only when overscrollEffect really changes, so a node taken
        // from the old overscrollEffect is not left attached.
        if (!Intrinsics.areEqual(this.overscrollEffect, overscrollEffect)) {
            this.overscrollEffect = overscrollEffect;

            // Drop the overscroll node and resolve it again from the new overscrollEffect
            DelegatableNode overscrollNode = this.overscrollNode;
            if (overscrollNode != null) this.undelegate(overscrollNode);
            this.overscrollNode = null;
            attachOverscrollNodeIfNeeded();
        }

        this.enabled = enabled;
        this.flingBehavior = flingBehavior;
        this.interactionSource = interactionSource;
        // Recomputed here because a new orientation can flip the result even when the layout
        // direction is unchanged.
        this.shouldReverseDirection = shouldReverseDirection();

        ScrollableNode scrollableNode = this.scrollableNode;
        if (scrollableNode != null) {
            scrollableNode.update(state, orientation, this.overscrollEffect, enabled, shouldReverseDirection, flingBehavior, interactionSource, null);
        }
    }

    @Override
    public final void onObservedReadsChanged() {
        OverscrollFactory factory = CompositionLocalConsumerModifierNodeKt.currentValueOf(this, OverscrollKt.getLocalOverscrollFactory());
        // A changed localOverscrollFactory re-resolves the overscroll node and then pushes the unchanged stored values
        // to the delegate.
        if (!Intrinsics.areEqual(factory, this.localOverscrollFactory)) {
            this.localOverscrollFactory = factory;
            // A different localOverscrollFactory means the overscroll node has to be resolved again
            DelegatableNode overscrollNode = this.overscrollNode;
            if (overscrollNode != null) this.undelegate(overscrollNode);
            this.overscrollNode = null;
            attachOverscrollNodeIfNeeded();
            ScrollableNode scrollableNode = this.scrollableNode;
            if (scrollableNode != null) {
                scrollableNode.update(this.state, this.orientation, this.overscrollEffect, this.enabled, this.shouldReverseDirection, this.flingBehavior, this.interactionSource, null);
            }
        }
    }

    /**
     * With no overscroll node, adopts the overscrollEffect's node unless that node is already
     * attached. In that case overscrollNode stays null. A detached existing node is attached again.
     */
    public final void attachOverscrollNodeIfNeeded() {
        DelegatableNode overscrollNode = this.overscrollNode;
        if (overscrollNode == null) {
            OverscrollEffect overscrollEffect = this.overscrollEffect;
            if (overscrollEffect != null) {
                DelegatableNode node = overscrollEffect.getNode();
                if (node.getNode().isAttached()) return;
                delegate(node);
                this.overscrollNode = node;
            }
        } else if (!overscrollNode.getNode().isAttached()) {
            delegate(overscrollNode);
        }
    }

    @Override
    public final void onDetach() {
        DelegatableNode overscrollNode = this.overscrollNode;
        // Detaches the overscroll node but keeps the reference, so attachOverscrollNodeIfNeeded can attach it
        // again later.
        if (overscrollNode != null) undelegate(overscrollNode);
    }

    @Override
    public final void onAttach() {
        // Direction is computed before the delegate exists, so it starts with the current value.
        // The delegate is created only once.
        this.shouldReverseDirection = shouldReverseDirection();
        attachOverscrollNodeIfNeeded();
        if (this.scrollableNode == null) {
            ScrollableNode scrollableNode = new ScrollableNode(this.state, this.overscrollEffect, this.flingBehavior, this.orientation, this.enabled, this.shouldReverseDirection, this.interactionSource, null);
            delegate(scrollableNode);
            this.scrollableNode = scrollableNode;
        }
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    /**
     * Scrolling is reversed (a finger moves with the content), except horizontally under Rtl.
     * Before attachment the direction counts as Ltr. A Vertical orientation is always reversed on
     * scrolling, even under Rtl.
     */
    public final boolean shouldReverseDirection() {
        LayoutDirection layoutDirection;
        if (isAttached()) {
            layoutDirection = DelegatableNodeKt.requireLayoutDirection(this);
        } else {
            layoutDirection = LayoutDirection.Ltr;
        }
        Orientation orientation = this.orientation;
        boolean reverseDirection;
        if (layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
            reverseDirection = false;
        } else {
            reverseDirection = true;
        }

        return reverseDirection;
    }

    @Override
    public final void onLayoutDirectionChange() {
        boolean reverseDirection = shouldReverseDirection();
        // update runs only on a real change. It recomputes shouldReverseDirection itself and, because
        // overscrollEffect is unchanged, does not re-resolve the overscroll node.
        if (this.shouldReverseDirection != reverseDirection) {
            this.shouldReverseDirection = reverseDirection;
            update(this.state, this.orientation, this.overscrollEffect, this.enabled, this.flingBehavior, this.interactionSource);
        }
    }
}
