package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.AlignmentLines;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;
import androidx.compose.ui.node.LookaheadDelegate;
import androidx.compose.ui.node.LookaheadPassDelegate;
import androidx.compose.ui.node.NodeCoordinator;

public final class LookaheadMeasurePolicy extends LookaheadMeasureBase {
    public LookaheadMeasurePolicy(NodeCoordinator layoutCoordinator) {
        super(layoutCoordinator);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        // Records in which phase an alignment line was queried, then lays out the children so the
        // line values exist before they are read.
        LookaheadPassDelegate lookahead = getLayoutNode().getLookaheadPassDelegate$ui_release();
        lookahead.getClass();
        LayoutNodeLayoutDelegate layoutState = getLayoutNode().getLayoutDelegate$ui_release();
        LayoutNode.LayoutState phase = layoutState.getLayoutState$ui_release();
        AlignmentLines alignmentState = lookahead.getAlignmentLines();
        if (phase == LayoutNode.LayoutState.LookaheadMeasuring) {
            alignmentState.setUsedByModifierMeasurement$ui_release(true);
            // If the lines are dirty, both lookahead measure and layout are marked pending so they
            // run again.
            if (alignmentState.getDirty$ui_release()) {
                layoutState.setLookaheadMeasurePending$ui_release(true);
                layoutState.setLookaheadLayoutPending$ui_release(true);
            }
        } else {
            alignmentState.setUsedByModifierLayout$ui_release(true);
        }
        LookaheadDelegate coordinatorBefore = getLayoutNode().getOuterCoordinator$ui_release().getLookaheadDelegate();
        if (coordinatorBefore != null) {
            // The flag is set only around layoutChildren. The outer coordinator is read again
            // afterwards, so it may be a different object.
            coordinatorBefore.setPlacingForAlignment$ui_release(true);
        }
        lookahead.layoutChildren();
        LookaheadDelegate coordinatorAfter = getLayoutNode().getOuterCoordinator$ui_release().getLookaheadDelegate();
        if (coordinatorAfter != null) {
            coordinatorAfter.setPlacingForAlignment$ui_release(false);
        }
        Integer num = (Integer) alignmentState.getLastCalculation().get(alignmentLine);
        // Integer.MIN_VALUE stands for a line the children did not provide.
        int lineValue = num != null ? num.intValue() : Integer.MIN_VALUE;
        getCachedAlignmentLinesMap().set(alignmentLine, lineValue);
        return lineValue;
    }

    @Override
    public final Placeable measure(long constraints) {
        applyConstraints(constraints);
        NodeCoordinator layoutCoordinator = getCoordinator();
        MutableVector<LayoutNode> children = layoutCoordinator.getLayoutNode().get_children$ui_release();
        Object[] content = children.getContent();
        int size = children.getSize();
        // Every child starts this pass marked NotUsed before the measure policy runs.
        for (int index = 0; index < size; index++) {
            LookaheadPassDelegate lookahead = ((LayoutNode) content[index]).getLookaheadPassDelegate$ui_release();
            lookahead.getClass();
            lookahead.setMeasuredByParent$ui_release(LayoutNode.UsageByParent.NotUsed);
        }
        LayoutNode node = layoutCoordinator.getLayoutNode();
        setMeasureResult(measureChildren(node, constraints));
        return this;
    }

    @Override
    protected final void placeChildren() {
        LookaheadPassDelegate lookahead = getLayoutNode().getLookaheadPassDelegate$ui_release();
        lookahead.getClass();
        lookahead.onNodePlaced$ui_release();
    }
}
