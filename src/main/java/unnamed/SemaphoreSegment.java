package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;

/**
 * kotlinx.coroutines' SemaphoreSegment: one segment of a semaphore's queue of waiting acquirers,
 * with SemaphoreSegmentCompanion.size slots.
 */
public final class SemaphoreSegment extends CountedNode {
    public final AtomicReferenceArray acquirers = new AtomicReferenceArray(SemaphoreSegmentCompanion.size);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreSegmentCompanion.size;
    }

    /** A cancelled acquirer's slot is marked CANCELLED and counted as cleaned. */
    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        acquirers.set(index, SemaphoreSegmentCompanion.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
