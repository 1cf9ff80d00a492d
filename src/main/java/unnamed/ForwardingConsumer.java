package unnamed;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * Feeds each int through mapper and hands the result on to consumer. Kind 0 serves
 * forEachRemaining and kind 1 tryAdvance; both forward alike.
 */
public final class ForwardingConsumer implements IntConsumer {
    public final Consumer consumer;
    public final IntFunction mapper;
    public final int kind;

    public ForwardingConsumer(Consumer consumer, IntFunction mapper, int kind) {
        this.consumer = consumer;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        this.consumer.accept(this.mapper.apply(value));
    }
}
