package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;

public final class InsertionResetOperation extends SlotOperation {
    public static final InsertionResetOperation INSTANCE = new InsertionResetOperation(0, 0, 3);

    @Override
    public final void execute(OperationArgContainer info, Applier holder, SlotWriter state, RememberManager context) {
        // Resetting is refused while an insert is in progress.
        if ((Integer) LibraryAccess.field(state, SlotWriter.class, "insertCount") != 0) {
            ComposerKt.composeImmediateRuntimeError("Cannot reset when inserting");
        }
        // Pending work is flushed before the cursors move back to the start.
        LibraryAccess.call(state, SlotWriter.class, "recalculateMarks", new Class<?>[0]);
        LibraryAccess.setField(state, SlotWriter.class, "currentGroup", 0);
        // This counts only the groups actually stored, excluding the gap: capacity 32 with a gap
        // of 12 gives 20.
        LibraryAccess.setField(state, SlotWriter.class, "currentGroupEnd", (Integer) LibraryAccess.call(state, SlotWriter.class, "getCapacity", new Class<?>[0]) - (Integer) LibraryAccess.field(state, SlotWriter.class, "groupGapLen"));
        LibraryAccess.setField(state, SlotWriter.class, "currentSlot", 0);
        LibraryAccess.setField(state, SlotWriter.class, "currentSlotEnd", 0);
        LibraryAccess.setField(state, SlotWriter.class, "nodeCount", 0);
    }

    public InsertionResetOperation(int group, int dataAnchor, int reserved) {
        super(group, dataAnchor, reserved);
    }
}
