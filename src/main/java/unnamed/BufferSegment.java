/*
 * A fixed 8192-byte block whose readable bytes lie between pos and limit, linked into a circular
 * doubly linked list through next and prev. push inserts a segment directly after this one, and
 * pop unlinks this one and returns its successor. sharedCopy gives a second segment over the same
 * array and marks both as shared. writeTo may only append into a sink that owns its array, and may
 * compact it only while it is not shared.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class BufferSegment {

    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        // Only this constructor makes an owner, and its array size is the 8192 capacity that
        // writeTo checks against.
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        // A segment over a borrowed array is never the owner, so writeTo throws if it is used as
        // the sink.
        this.owner = false;
    }

    public final BufferSegment pop() {
        BufferSegment next = this.next;
        // A segment whose next is itself is the only member of its ring, so pop returns null
        // instead of a pointer to itself.
        BufferSegment result = next == this ? null : next;
        BufferSegment previous = this.prev;
        previous.getClass();
        previous.next = this.next;
        BufferSegment segment = this.next;
        segment.getClass();
        segment.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(BufferSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        BufferSegment next = this.next;
        next.getClass();
        next.prev = segment;
        this.next = segment;
    }

    public final BufferSegment sharedCopy() {
        // Marking this segment shared keeps writeTo from shifting bytes in the array that the copy
        // still reads.
        shared = true;
        return new BufferSegment(data, pos, limit, true);
    }

    /**
     * Moves byteCount bytes from this segment to the end of sink. If they don't fit, the readable bytes
     * are shifted to index 0 first. Example: pos 100, limit 8100, byteCount 150 gives 8250, over 8192.
     * 8250 - 100 = 8150 fits, so the bytes shift to 0..8000 and end at 8150.
     */
    public final void writeTo(BufferSegment sink, int byteCount) {
        sink.getClass();
        byte[] bytes = sink.data;
        if (sink.owner) {
            // limitSum is where the sink's data would end if appended with no compaction.
            int limitSum = sink.limit + byteCount;
            if (limitSum > 8192) {
                if (sink.shared) {
                    OutlinedThrows.reportError();
                    return;
                }
                // After a shift to index 0 the sink would need limitSum - pos bytes, so if that
                // still exceeds 8192 nothing is moved.
                if (limitSum - sink.pos > 8192) {
                    OutlinedThrows.reportError();
                    return;
                }
                ArraysKt.copyInto(sink.data, sink.data, 0, sink.pos, sink.limit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
            int start = pos;
            ArraysKt.copyInto(data, bytes, sink.limit, start, start + byteCount);
            sink.limit += byteCount;
            pos += byteCount;
        } else {
            throw new IllegalStateException("only owner can write");
        }
    }

}
