package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollFactory;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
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
 * Keeps a SyncHost delegate in step with orientation, density, alignment, scroll state and layout
 * direction. Before ensureDelegate has created the delegate, changes are only stored.
 */
public final class OrientedLayoutNode extends DelegatingNode implements CompositionLocalConsumerModifierNode, ObserverModifierNode {

    public Orientation orientation;
    public boolean reverseLayout;
    public OverscrollEffect density;
    public SyncHost delegate;
    public OverscrollFactory scope;
    public FlingBehavior alignment;
    public ScrollableState layoutInfo;
    public boolean isLeftToRight;
    public MutableInteractionSource scrollState;
    public DelegatableNode activeNode;

    public final void configure(ScrollableState layoutInfo, Orientation orientation, OverscrollEffect density, boolean reverseLayout, FlingBehavior alignment, MutableInteractionSource scrollState) {
        this.layoutInfo = layoutInfo;
        this.orientation = orientation;

        // The active node is re-resolved only when density really changes, so a subscriber taken
        // from the old density is not left attached.
        if (!Intrinsics.areEqual(this.density, density)) {
            this.density = density;

            // Drop the active node and resolve it again from the new density
            DelegatableNode activeNode = this.activeNode;
            if (activeNode != null) this.undelegate(activeNode);
            this.activeNode = null;
            resolveActiveNode();
        }

        this.reverseLayout = reverseLayout;
        this.alignment = alignment;
        this.scrollState = scrollState;
        // Recomputed here because a new orientation can flip the result even when the layout
        // direction is unchanged.
        this.isLeftToRight = computeLeftToRight();

        SyncHost syncHost = this.delegate;
        if (syncHost != null) {
            syncHost.update(this.density, alignment, scrollState, orientation, layoutInfo, reverseLayout, isLeftToRight);
        }
    }

    @Override
    public final void onObservedReadsChanged() {
        OverscrollFactory newScope = CompositionLocalConsumerModifierNodeKt.currentValueOf(this, OverscrollKt.getLocalOverscrollFactory());
        // A changed scope re-resolves the active node and then pushes the unchanged stored values
        // to the delegate.
        if (!Intrinsics.areEqual(newScope, this.scope)) {
            this.scope = newScope;
            // A different scope means the active node has to be resolved again
            DelegatableNode activeNode = this.activeNode;
            if (activeNode != null) this.undelegate(activeNode);
            this.activeNode = null;
            resolveActiveNode();
            SyncHost syncHost = this.delegate;
            if (syncHost != null) {
                boolean reverseLayout = this.reverseLayout;
                OverscrollEffect densityScope = this.density;
                Orientation orientation = this.orientation;
                ScrollableState layoutInfo = this.layoutInfo;
                syncHost.update(densityScope, this.alignment, this.scrollState, orientation, layoutInfo, reverseLayout, this.isLeftToRight);
            }
        }
    }

    /**
     * With no active node, adopts the density's subscriber unless that subscriber is already
     * attached. In that case activeNode stays null. A detached existing node is attached again.
     */
    public final void resolveActiveNode() {
        DelegatableNode activeNode = this.activeNode;
        if (activeNode == null) {
            OverscrollEffect densityScope = this.density;
            if (densityScope != null) {
                DelegatableNode subscriber = densityScope.getNode();
                if (subscriber.getNode().isAttached()) return;
                delegate(subscriber);
                this.activeNode = subscriber;
            }
        } else if (!activeNode.getNode().isAttached()) {
            delegate(activeNode);
        }
    }

    @Override
    public final void onDetach() {
        DelegatableNode activeNode = this.activeNode;
        // Detaches the active node but keeps the reference, so resolveActiveNode can attach it
        // again later.
        if (activeNode != null) undelegate(activeNode);
    }

    @Override
    public final void onAttach() {
        // Direction is computed before the delegate exists, so it starts with the current value.
        // The delegate is created only once.
        this.isLeftToRight = computeLeftToRight();
        resolveActiveNode();
        if (this.delegate == null) {
            ScrollableState layoutInfo = this.layoutInfo;
            OverscrollEffect densityScope = this.density;
            FlingBehavior alignmentSpec = this.alignment;
            Orientation syncState = this.orientation;
            boolean reverseLayout = this.reverseLayout;
            boolean isLeftToRight = this.isLeftToRight;
            MutableInteractionSource useCase = this.scrollState;
            SyncHost syncHost = new SyncHost(densityScope, alignmentSpec, useCase, syncState, layoutInfo, reverseLayout, isLeftToRight);
            delegate(syncHost);
            this.delegate = syncHost;
        }
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    /**
     * Before attachment the direction counts as Ltr. A Vertical orientation is always left to
     * right, even under Rtl.
     */
    public final boolean computeLeftToRight() {
        LayoutDirection layoutDirection;
        if (isAttached()) {
            layoutDirection = DelegatableNodeKt.requireLayoutDirection(this);
        } else {
            layoutDirection = LayoutDirection.Ltr;
        }
        Orientation alignment = this.orientation;
        boolean leftToRight;
        if (layoutDirection == LayoutDirection.Rtl && alignment != Orientation.Vertical) {
            leftToRight = false;
        } else {
            leftToRight = true;
        }

        return leftToRight;
    }

    @Override
    public final void onLayoutDirectionChange() {
        boolean newLayoutDirectionIsLtr = computeLeftToRight();
        // configure runs only on a real change. It recomputes isLeftToRight itself and, because
        // density is unchanged, does not re-resolve the active node.
        if (this.isLeftToRight != newLayoutDirectionIsLtr) {
            this.isLeftToRight = newLayoutDirectionIsLtr;
            configure(this.layoutInfo, this.orientation, this.density, this.reverseLayout, this.alignment, this.scrollState);
        }
    }
}
