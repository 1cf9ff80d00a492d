/*
 * A Kotlin function reference to SemaphoreSegmentCompanion.createSegment, shared through INSTANCE.
 * invoke unboxes the first argument as a long id, casts the second to the preceding
 * SemaphoreSegment, and builds a new segment from them with a third argument of 0.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentCreator extends FunctionReferenceImpl implements Function2 {

    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreSegmentCompanion.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) prev;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
