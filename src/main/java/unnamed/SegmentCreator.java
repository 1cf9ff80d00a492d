package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentCreator extends FunctionReferenceImpl implements Function2 {

    /**
     * Arity-2 reference to createSegment. The name and JVM signature strings describe the target
     * method and must match it.
     */
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreSegmentCompanion.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreSegmentCompanion.size;
        // The new segment takes the given id and links back to the previous segment passed as the
        // second argument.
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
