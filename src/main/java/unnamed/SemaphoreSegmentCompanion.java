package unnamed;

import kotlinx.coroutines.internal.Symbol;

/** kotlinx.coroutines' semaphore constants: slots per queue segment and the cancelled-slot marker. */
public final class SemaphoreSegmentCompanion {
    public static final int size = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
    public static final Symbol CANCELLED = new Symbol("CANCELLED");

    private SemaphoreSegmentCompanion() {
    }
}
