package unnamed;

public final class InsertionResetOperation extends SlotOperation {
    public static final InsertionResetOperation INSTANCE = new InsertionResetOperation(0, 0, 3);

    @Override
    public final void execute(NodeTarget holder, OpArgs info, SlotEditor state, RememberSink context) {
        // Resetting is refused while an insert is in progress.
        if (state.insertDepth != 0) {
            RuntimeChecks.fail("Cannot reset when inserting");
        }
        // Pending work is flushed before the cursors move back to the start.
        state.flushPending();
        state.groupIndex = 0;
        // This counts only the groups actually stored, excluding the gap: capacity 32 with a gap
        // of 12 gives 20.
        state.groupEnd = state.capacity() - state.gapSize;
        state.slotIndex = 0;
        state.slotEnd = 0;
        state.nodeCount = 0;
    }

    public InsertionResetOperation(int group, int dataAnchor, int reserved) {
        super(group, dataAnchor, reserved);
    }
}
