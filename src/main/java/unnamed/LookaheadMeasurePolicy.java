/*
 * Runs the lookahead side of a layout node's inner coordinator. measure resets each child's usage
 * and stores the node's measure result. placeChildren hands placement to the node's lookahead pass
 * delegate. calculateAlignmentLine lays the children out before it reads the line. All three reach
 * the node's LookaheadPassDelegate, which must exist; getClass throws if it is null.
 */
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

/**
 * Compose UI's InnerNodeCoordinator.LookaheadDelegateImpl: measures and places a layout node's
 * children in the lookahead pass and calculates its alignment lines.
 */
public final class LookaheadMeasurePolicy extends LookaheadMeasureBase {
    public LookaheadMeasurePolicy(NodeCoordinator layoutCoordinator) {
        super(layoutCoordinator);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        LookaheadPassDelegate passDelegate = getLayoutNode().getLookaheadPassDelegate$ui_release();
        passDelegate.getClass();
        LayoutNodeLayoutDelegate layoutDelegate = getLayoutNode().getLayoutDelegate$ui_release();
        LayoutNode.LayoutState layoutState = layoutDelegate.getLayoutState$ui_release();
        AlignmentLines alignmentLines = passDelegate.getAlignmentLines();
        // The layout state picks which use flag is set: LookaheadMeasuring counts as a request
        // during measurement, and any other state counts as layout.
        if (layoutState == LayoutNode.LayoutState.LookaheadMeasuring) {
            alignmentLines.setUsedByModifierMeasurement$ui_release(true);
            // If the lines are dirty, both lookahead measure and layout are marked pending so they
            // run again.
            if (alignmentLines.getDirty$ui_release()) {
                layoutDelegate.setLookaheadMeasurePending$ui_release(true);
                layoutDelegate.setLookaheadLayoutPending$ui_release(true);
            }
        } else {
            alignmentLines.setUsedByModifierLayout$ui_release(true);
        }
        LookaheadDelegate delegateBefore = getLayoutNode().getOuterCoordinator$ui_release().getLookaheadDelegate();
        if (delegateBefore != null) {
            // The outer coordinator's lookahead delegate is flagged as placing for alignment only
            // while layoutChildren runs. It is read again afterwards rather than reused, and
            // either read may be null.
            delegateBefore.setPlacingForAlignment$ui_release(true);
        }
        passDelegate.layoutChildren();
        LookaheadDelegate delegateAfter = getLayoutNode().getOuterCoordinator$ui_release().getLookaheadDelegate();
        if (delegateAfter != null) {
            delegateAfter.setPlacingForAlignment$ui_release(false);
        }
        // A line missing from the last calculation yields Integer.MIN_VALUE, which is still stored
        // in the cache map and returned.
        Integer cached = (Integer) alignmentLines.getLastCalculation().get(alignmentLine);
        int lineValue = cached != null ? cached.intValue() : Integer.MIN_VALUE;
        getCachedAlignmentLinesMap().set(alignmentLine, lineValue);
        return lineValue;
    }

    @Override
    public final Placeable measure(long constraints) {
        applyConstraints(constraints);
        NodeCoordinator layoutCoordinator = getCoordinator();
        MutableVector<LayoutNode> children = layoutCoordinator.getLayoutNode().get_children$ui_release();
        // A MutableVector's content array can be longer than its size, so only the first size
        // slots are read as children.
        Object[] content = children.getContent();
        int size = children.getSize();
        for (int index = 0; index < size; index++) {
            LookaheadPassDelegate passDelegate = ((LayoutNode) content[index]).getLookaheadPassDelegate$ui_release();
            passDelegate.getClass();
            // Every child starts at NotUsed before measureChildren runs this node's measure.
            passDelegate.setMeasuredByParent$ui_release(LayoutNode.UsageByParent.NotUsed);
        }
        LayoutNode node = layoutCoordinator.getLayoutNode();
        setMeasureResult(measureChildren(node, constraints));
        // The delegate itself is the Placeable, now holding the new measure result.
        return this;
    }

    @Override
    protected final void placeChildren() {
        LookaheadPassDelegate passDelegate = getLayoutNode().getLookaheadPassDelegate$ui_release();
        passDelegate.getClass();
        passDelegate.onNodePlaced$ui_release();
    }
}
