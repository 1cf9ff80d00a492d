package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationKt;

import kotlin.jvm.internal.Ref;

/**
 * Compose runtime's change list operation DetermineMovableContentNodeIndex: moves the slot writer
 * to the destination anchor and hands back the node index to insert at.
 */
public final class SegmentCounter extends SlotOperation {
    public static final SegmentCounter INSTANCE = new SegmentCounter(0, 2, 1);

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager) {
        Ref.IntRef effectiveNodeIndexOut = (Ref.IntRef) argument(args, 0);
        int destination = slots.anchorIndex((Anchor) argument(args, 1));
        // The destination must lie after the current group.
        if (slots.getCurrentGroup() >= destination) {
            ComposerKt.composeImmediateRuntimeError("Check failed");
        }
        LibraryAccess.call(null, OperationKt.class, "positionToParentOf", new Class<?>[] {SlotWriter.class, Applier.class, int.class}, slots, applier, destination);

        int original = slots.getCurrentGroup();
        int parent;
        // Walk up to the nearest enclosing start
        for (parent = slots.getParent(); parent >= 0 && !slots.isNode(parent); parent = slots.parent(parent)) {
        }

        // Sums entries from just past the enclosing start up to original; a start counts 1, others add
        // their stored count, and a start in the same group restarts the sum.
        int i = parent + 1;
        int nodeIndex = 0;
        while (i < original) {
            if (slots.indexInGroup(original, i)) {
                if (slots.isNode(i)) {
                    nodeIndex = 0;
                }
                i++;
                continue;
            }
            // 0x3ffffff keeps the low 26 bits of the slot's second word.
            nodeIndex += slots.isNode(i) ? 1 : slots.nodeCount(i);
            i += slots.groupSize(i);
        }

        int group;
        while (true) {
            group = slots.getCurrentGroup();
            if (group >= destination) {
                break;
            }
            if (slots.indexInGroup(destination, group)) {
                int current = slots.getCurrentGroup();
                // Bit 30 of the second word marks entries whose value is emitted; emitting
                // restarts the sum.
                if (current < slots.getCurrentGroupEnd() && slots.isNode(current)) {
                    applier.down(slots.node(slots.getCurrentGroup()));
                    nodeIndex = 0;
                }
                slots.startGroup();
                continue;
            }
            nodeIndex += slots.skipGroup();
        }

        if (group != destination) {
            ComposerKt.composeImmediateRuntimeError("Check failed");
        }

        // The sum is handed back through argument slot 0.
        effectiveNodeIndexOut.element = nodeIndex;
    }

    // An object argument of the operation, by index (the library's getObject takes it as a value
    // class, which Java cannot name).
    private static Object argument(OperationArgContainer args, int index) {
        return LibraryAccess.call(args, OperationArgContainer.class, "getObject-31yXWZQ", new Class<?>[] {int.class}, index);
    }

    public SegmentCounter(int ints, int objects, int defaultMask) {
        super(ints, objects, defaultMask);
    }
}
