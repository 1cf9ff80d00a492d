/*
 * Wraps BufferedChannelKt.createSegment as a two-argument function that builds the ChannelSegment
 * following a given one.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.ChannelSegment;
import java.util.Objects;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Shared instance with arity 2, matching the JVM signature of (long id, ChannelSegment prev).
     */
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, BufferedChannelKt.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1);

    @Override
    public final Object invoke(Object id, Object prev) {
        long longValue = ((Number) id).longValue();
        ChannelSegment segment = (ChannelSegment) prev;
        // The new segment takes id and links back to prev, sharing prev's channel. A null prev or
        // channel throws NullPointerException.
        return new ChannelSegment(longValue, segment, Objects.requireNonNull(segment.getChannel()), 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
