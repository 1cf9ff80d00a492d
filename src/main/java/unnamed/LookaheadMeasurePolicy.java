package unnamed;

public final class LookaheadMeasurePolicy extends LookaheadMeasureBase {
    public LookaheadMeasurePolicy(LayoutCoordinator layoutCoordinator) {
        super(layoutCoordinator);
    }

    @Override
    public final int measureLookahead(AlignmentLine alignmentLine) {
        // Records in which phase an alignment line was queried, then lays out the children so the
        // line values exist before they are read.
        LookaheadState lookahead = coordinator.node.delegates.lookahead;
        lookahead.getClass();
        NodeLayoutState layoutState = lookahead.layoutState;
        LayoutPhase phase = layoutState.phase;
        AlignmentLinesState alignmentState = lookahead.alignmentState;
        if (phase == LayoutPhase.LookaheadMeasuring) {
            alignmentState.queriedDuringMeasure = true;
            // If the parent's measure also depends on this line, both lookahead measure and layout
            // are marked pending so they run again.
            if (alignmentState.queriedByParentMeasure) {
                layoutState.lookaheadMeasurePending = true;
                layoutState.lookaheadLayoutPending = true;
            }
        } else {
            alignmentState.queriedDuringLayout = true;
        }
        LookaheadCoordinator coordinatorBefore = lookahead.outerCoordinator().lookaheadCoordinator;
        if (coordinatorBefore != null) {
            // The flag is set only around layoutChildren. The outer coordinator is read again
            // afterwards, so it may be a different object.
            coordinatorBefore.placingForAlignment = true;
        }
        lookahead.layoutChildren();
        LookaheadCoordinator coordinatorAfter = lookahead.outerCoordinator().lookaheadCoordinator;
        if (coordinatorAfter != null) {
            coordinatorAfter.placingForAlignment = false;
        }
        Integer num = (Integer) alignmentState.lineValues.get(alignmentLine);
        // Integer.MIN_VALUE stands for a line the children did not provide.
        int lineValue = num != null ? num.intValue() : Integer.MIN_VALUE;
        this.alignmentLines.record(lineValue, alignmentLine);
        return lineValue;
    }

    @Override
    public final MeasuredResult measure(long constraints) {
        applyConstraints(constraints);
        LayoutCoordinator layoutCoordinator = this.coordinator;
        NodeVector children = layoutCoordinator.node.childNodes();
        Object[] content = children.content;
        int size = children.size;
        // Every child starts this pass marked NotUsed before the measure policy runs.
        for (int index = 0; index < size; index++) {
            LookaheadState lookahead = ((LayoutTreeNode) content[index]).delegates.lookahead;
            lookahead.getClass();
            lookahead.usage = UsageState.NotUsed;
        }
        LayoutTreeNode node = layoutCoordinator.node;
        setMeasureResult(node.measurePolicy.measure(this, node.childMeasurables(), constraints));
        return this;
    }

    @Override
    public final void remeasure() {
        LookaheadState lookahead = coordinator.node.delegates.lookahead;
        lookahead.getClass();
        lookahead.requestRemeasure();
    }
}
