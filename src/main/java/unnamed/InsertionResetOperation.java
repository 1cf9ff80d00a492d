/*
 * Returns a SlotWriter to its first group by reaching its private fields through LibraryAccess. It
 * refuses to run while an insert is open, then recalculates marks, sets the group cursor to 0 and
 * the group end to the usable capacity, and zeroes the slot cursors and the node count. The single
 * shared INSTANCE carries no int or object arguments.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;

/**
 * Compose runtime's change list operation ResetSlots: resets the slot writer (SlotWriter.reset).
 */
public final class InsertionResetOperation extends SlotOperation {
    public static final InsertionResetOperation INSTANCE = new InsertionResetOperation(0, 0, 3);

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager) {
        // A nonzero insertCount means an insert is still open, so composeImmediateRuntimeError is
        // raised before any field is touched.
        if ((Integer) LibraryAccess.field(slots, SlotWriter.class, "insertCount") != 0) {
            ComposerKt.composeImmediateRuntimeError("Cannot reset when inserting");
        }
        LibraryAccess.call(slots, SlotWriter.class, "recalculateMarks", new Class<?>[0]);
        LibraryAccess.setField(slots, SlotWriter.class, "currentGroup", 0);
        // The group end is capacity minus the gap length: for example, capacity 32 with a gap of
        // 12 gives currentGroupEnd 20.
        LibraryAccess.setField(slots, SlotWriter.class, "currentGroupEnd", (Integer) LibraryAccess.call(slots, SlotWriter.class, "getCapacity", new Class<?>[0]) - (Integer) LibraryAccess.field(slots, SlotWriter.class, "groupGapLen"));
        LibraryAccess.setField(slots, SlotWriter.class, "currentSlot", 0);
        LibraryAccess.setField(slots, SlotWriter.class, "currentSlotEnd", 0);
        LibraryAccess.setField(slots, SlotWriter.class, "nodeCount", 0);
    }

    public InsertionResetOperation(int ints, int objects, int defaultMask) {
        super(ints, objects, defaultMask);
    }
}
