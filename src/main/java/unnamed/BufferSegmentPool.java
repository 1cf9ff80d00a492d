package unnamed;

/**
 * Okio's SegmentPool for BufferSegment: unused 8192-byte segments kept for reuse, at most 64 KiB
 * of them. Shared segments are never pooled, since another buffer may still read their array.
 */
public final class BufferSegmentPool {
    public static final long MAX_SIZE = 65536L;
    private static BufferSegment next;
    private static long byteCount;

    private BufferSegmentPool() {
    }

    public static BufferSegment take() {
        synchronized (BufferSegmentPool.class) {
            BufferSegment segment = next;
            if (segment != null) {
                next = segment.next;
                segment.next = null;
                byteCount -= 8192L;
                return segment;
            }
        }
        return new BufferSegment();
    }

    /** The segment must be unlinked (popped) first. */
    public static void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            OutlinedThrows.reportError();
        }
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (BufferSegmentPool.class) {
            if (byteCount + 8192L > MAX_SIZE) {
                return;
            }
            byteCount += 8192L;
            segment.next = next;
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
