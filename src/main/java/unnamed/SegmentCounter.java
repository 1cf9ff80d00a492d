package unnamed;

public final class SegmentCounter extends SegmentOperation {
    public static final SegmentCounter INSTANCE = new SegmentCounter(0, 2, 1);

    @Override
    public final void apply(Frame frame, Sink sink, BitVector vector, Stats counters) {
        IntRef countRef = (IntRef) frame.get(0);
        int keyEnd = vector.indexOf((Key) frame.get(1));
        // The key must lie after the current top.
        if (vector.top >= keyEnd) {
            Invariants.check("Check failed");
        }
        Checks.align(vector, sink, keyEnd);

        int currentTop = vector.top;
        int currentEnd;
        // Walk up to the nearest enclosing start
        for (currentEnd = vector.currentParent; currentEnd >= 0 && !vector.isStart(currentEnd); currentEnd = vector.parent(vector.data, currentEnd)) {
        }

        // Sums entries from just past the enclosing start up to top; a start counts 1, others add
        // their stored count, and a start in the same group restarts the sum.
        int i = currentEnd + 1;
        int lastValue = 0;
        while (i < currentTop) {
            if (vector.sameGroup(currentTop, i)) {
                if (vector.isStart(i)) {
                    lastValue = 0;
                }
                i++;
                continue;
            }
            // 0x3ffffff keeps the low 26 bits of the slot's second word.
            lastValue += vector.isStart(i) ? 1 : vector.data[vector.slot(i) * 5 + 1] & 0x3ffffff;
            i += vector.span(i);
        }

        int top;
        while (true) {
            top = vector.top;
            if (top >= keyEnd) {
                break;
            }
            if (vector.sameGroup(keyEnd, top)) {
                int current = vector.top;
                // Bit 30 of the second word marks entries whose value is emitted; emitting
                // restarts the sum.
                if (current < vector.capacity && (vector.data[vector.slot(current) * 5 + 1] & 0x40000000) != 0) {
                    sink.emit(vector.valueAt(vector.top));
                    lastValue = 0;
                }
                vector.advance();
                continue;
            }
            lastValue += vector.count();
        }

        if (top != keyEnd) {
            Invariants.check("Check failed");
        }

        // The sum is handed back through frame slot 0.
        countRef.element = lastValue;
    }

    public SegmentCounter(int intCount, int objectCount, int type) {
        super(intCount, objectCount, type);
    }
}
