package unnamed;

/**
 * Keeps a SyncHost delegate in step with orientation, density, alignment, scroll state and layout
 * direction. Before ensureDelegate has created the delegate, changes are only stored.
 */
public final class OrientedLayoutNode extends BaseLayoutNode implements LayoutModifierNode, FocusAwareNode {

    public SyncState orientation;
    public boolean reverseLayout;
    public DensityScope density;
    public SyncHost delegate;
    public ScopeHolder scope;
    public AlignmentSpec alignment;
    public LayoutInfo layoutInfo;
    public boolean isLeftToRight;
    public UseCase scrollState;
    public ActiveNodeRef activeNode;

    public final void configure(LayoutInfo layoutInfo, SyncState orientation, DensityScope density, boolean reverseLayout, AlignmentSpec alignment, UseCase scrollState) {
        this.layoutInfo = layoutInfo;
        this.orientation = orientation;

        // The active node is re-resolved only when density really changes, so a subscriber taken
        // from the old density is not left attached.
        if (!DimensionUtils.areEqual(this.density, density)) {
            this.density = density;

            // Drop the active node and resolve it again from the new density
            ActiveNodeRef activeNode = this.activeNode;
            if (activeNode != null) this.removeNode(activeNode);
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
    public final void refreshScope() {
        ScopeHolder newScope = (ScopeHolder) JsonErrors.resolve(this, ScopeKey.KEY);
        // A changed scope re-resolves the active node and then pushes the unchanged stored values
        // to the delegate.
        if (!DimensionUtils.areEqual(newScope, this.scope)) {
            this.scope = newScope;
            // A different scope means the active node has to be resolved again
            ActiveNodeRef activeNode = this.activeNode;
            if (activeNode != null) this.removeNode(activeNode);
            this.activeNode = null;
            resolveActiveNode();
            SyncHost syncHost = this.delegate;
            if (syncHost != null) {
                boolean reverseLayout = this.reverseLayout;
                DensityScope densityScope = this.density;
                SyncState orientation = this.orientation;
                LayoutInfo layoutInfo = this.layoutInfo;
                syncHost.update(densityScope, this.alignment, this.scrollState, orientation, layoutInfo, reverseLayout, this.isLeftToRight);
            }
        }
    }

    /**
     * With no active node, adopts the density's subscriber unless that subscriber is already
     * attached. In that case activeNode stays null. A detached existing node is attached again.
     */
    public final void resolveActiveNode() {
        ActiveNodeRef activeNode = this.activeNode;
        if (activeNode == null) {
            DensityScope densityScope = this.density;
            if (densityScope != null) {
                Subscriber subscriber = densityScope.subscriber;
                if (subscriber.node.isAttached) return;
                attachNode(subscriber);
                this.activeNode = subscriber;
            }
        } else if (!((Subscriber) activeNode).node.isAttached) {
            attachNode(activeNode);
        }
    }

    @Override
    public final void detachNode() {
        ActiveNodeRef activeNode = this.activeNode;
        // Detaches the active node but keeps the reference, so resolveActiveNode can attach it
        // again later.
        if (activeNode != null) removeNode(activeNode);
    }

    @Override
    public final void ensureDelegate() {
        // Direction is computed before the delegate exists, so it starts with the current value.
        // The delegate is created only once.
        this.isLeftToRight = computeLeftToRight();
        resolveActiveNode();
        if (this.delegate == null) {
            LayoutInfo layoutInfo = this.layoutInfo;
            DensityScope densityScope = this.density;
            AlignmentSpec alignmentSpec = this.alignment;
            SyncState syncState = this.orientation;
            boolean reverseLayout = this.reverseLayout;
            boolean isLeftToRight = this.isLeftToRight;
            UseCase useCase = this.scrollState;
            SyncHost syncHost = new SyncHost(densityScope, alignmentSpec, useCase, syncState, layoutInfo, reverseLayout, isLeftToRight);
            attachNode(syncHost);
            this.delegate = syncHost;
        }
    }

    @Override
    public final boolean isDetachable() {
        return false;
    }

    /**
     * Before attachment the direction counts as Ltr. A Vertical orientation is always left to
     * right, even under Rtl.
     */
    public final boolean computeLeftToRight() {
        LayoutDirection layoutDirection;
        if (this.isAttached) {
            RootLevelNode rootNode = NodeUtils.getRootNode(this);
            layoutDirection = rootNode.layoutDirection;
        } else {
            layoutDirection = LayoutDirection.Ltr;
        }
        SyncState alignment = this.orientation;
        boolean leftToRight;
        if (layoutDirection == LayoutDirection.Rtl && alignment != SyncState.Vertical) {
            leftToRight = false;
        } else {
            leftToRight = true;
        }

        return leftToRight;
    }

    @Override
    public final void updateDirection() {
        boolean newLayoutDirectionIsLtr = computeLeftToRight();
        // configure runs only on a real change. It recomputes isLeftToRight itself and, because
        // density is unchanged, does not re-resolve the active node.
        if (this.isLeftToRight != newLayoutDirectionIsLtr) {
            this.isLeftToRight = newLayoutDirectionIsLtr;
            configure(this.layoutInfo, this.orientation, this.density, this.reverseLayout, this.alignment, this.scrollState);
        }
    }
}
