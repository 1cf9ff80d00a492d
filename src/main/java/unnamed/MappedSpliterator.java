/*
 * Turns a Spliterator.OfInt into an object Spliterator by passing each int through mapper, using a
 * ForwardingConsumer. Size estimates and splitting come from the source. Each split-off half is
 * wrapped again with the same mapper and flags.
 */
package unnamed;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;

public final class MappedSpliterator implements Spliterator {
    public final IntFunction mapper;
    public final int extraFlags;
    public final Spliterator.OfInt source;

    public MappedSpliterator(Spliterator.OfInt source, IntFunction mapper, int extraFlags) {
        this.mapper = mapper;
        this.extraFlags = extraFlags;
        this.source = source;
    }

    @Override
    public final int characteristics() {
        // Always reports extraFlags ORed with a fixed mask, whatever characteristics the source
        // has.
        return this.extraFlags | 16464;
    }

    @Override
    public final long estimateSize() {
        return this.source.estimateSize();
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        this.source.forEachRemaining(new ForwardingConsumer(consumer, this.mapper, 0));
    }

    @Override
    public final Comparator getComparator() {
        // Returns null when SORTED is among the reported characteristics. Otherwise it calls
        // OutlinedThrows.illegalState, and the null return after that is reached only if that call
        // returns.
        if (hasCharacteristics(Spliterator.SORTED)) {
            return null;
        }
        OutlinedThrows.illegalState();
        return null;
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return this.source.tryAdvance(new ForwardingConsumer(consumer, this.mapper, 1));
    }

    @Override
    public final Spliterator trySplit() {
        Spliterator.OfInt trySplit = this.source.trySplit();
        // When the source declines to split, this spliterator keeps all its remaining elements and
        // returns null.
        if (trySplit == null) {
            return null;
        }
        return new MappedSpliterator(trySplit, this.mapper, this.extraFlags);
    }
}
