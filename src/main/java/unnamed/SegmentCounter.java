package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationKt;

import kotlin.jvm.internal.Ref;

public final class SegmentCounter extends SlotOperation {
    public static final SegmentCounter INSTANCE = new SegmentCounter(0, 2, 1);

    @Override
    public final void execute(OperationArgContainer frame, Applier sink, SlotWriter vector, RememberManager counters) {
        Ref.IntRef countRef = (Ref.IntRef) argument(frame, 0);
        int keyEnd = vector.anchorIndex((Anchor) argument(frame, 1));
        // The key must lie after the current top.
        if (vector.getCurrentGroup() >= keyEnd) {
            ComposerKt.composeImmediateRuntimeError("Check failed");
        }
        LibraryAccess.call(null, OperationKt.class, "positionToParentOf", new Class<?>[] {SlotWriter.class, Applier.class, int.class}, vector, sink, keyEnd);

        int currentTop = vector.getCurrentGroup();
        int currentEnd;
        // Walk up to the nearest enclosing start
        for (currentEnd = vector.getParent(); currentEnd >= 0 && !vector.isNode(currentEnd); currentEnd = vector.parent(currentEnd)) {
        }

        // Sums entries from just past the enclosing start up to top; a start counts 1, others add
        // their stored count, and a start in the same group restarts the sum.
        int i = currentEnd + 1;
        int lastValue = 0;
        while (i < currentTop) {
            if (vector.indexInGroup(currentTop, i)) {
                if (vector.isNode(i)) {
                    lastValue = 0;
                }
                i++;
                continue;
            }
            // 0x3ffffff keeps the low 26 bits of the slot's second word.
            lastValue += vector.isNode(i) ? 1 : vector.nodeCount(i);
            i += vector.groupSize(i);
        }

        int top;
        while (true) {
            top = vector.getCurrentGroup();
            if (top >= keyEnd) {
                break;
            }
            if (vector.indexInGroup(keyEnd, top)) {
                int current = vector.getCurrentGroup();
                // Bit 30 of the second word marks entries whose value is emitted; emitting
                // restarts the sum.
                if (current < vector.getCurrentGroupEnd() && vector.isNode(current)) {
                    sink.down(vector.node(vector.getCurrentGroup()));
                    lastValue = 0;
                }
                vector.startGroup();
                continue;
            }
            lastValue += vector.skipGroup();
        }

        if (top != keyEnd) {
            ComposerKt.composeImmediateRuntimeError("Check failed");
        }

        // The sum is handed back through frame slot 0.
        countRef.element = lastValue;
    }

    // An object argument of the operation, by index (the library's getObject takes it as a value
    // class, which Java cannot name).
    private static Object argument(OperationArgContainer args, int index) {
        return LibraryAccess.call(args, OperationArgContainer.class, "getObject-31yXWZQ", new Class<?>[] {int.class}, index);
    }

    public SegmentCounter(int intCount, int objectCount, int type) {
        super(intCount, objectCount, type);
    }
}
