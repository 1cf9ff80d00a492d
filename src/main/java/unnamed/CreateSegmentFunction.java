package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends FunctionReference implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1);

    /**
     * Builds a segment with the given id linked after prev and sharing its channel; prev and its
     * channel must be non-null or this throws.
     */
    @Override
    public final Object invoke(Object id, Object prev) {
        long longValue = ((Number) id).longValue();
        Segment segment = (Segment) prev;
        Segment nullSegment = ChannelSegments.NULL_SEGMENT;
        return new Segment(longValue, segment, Objects.requireNonNull(segment.channel), 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
