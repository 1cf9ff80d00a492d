/*
 * Keeps unread bytes in a circular, doubly linked list of 8192-byte segments that starts at head,
 * with size counting the unread bytes. Writes fill the tail segment that writableSegment supplies,
 * taking a pooled segment when the buffer is empty, the tail lacks room, or its owner flag is
 * false. Reads advance the head segment's pos and then call releaseIfConsumed, which unlinks a
 * drained head and returns it to BufferSegmentPool. The little-endian reads check size with
 * require first, then assemble the value one byte at a time.
 */
package unnamed;

import java.io.EOFException;

import okhttp3.internal.Util;

/**
 * Okio's Buffer over the tree's BufferSegment: a ring of segments from head, holding size bytes.
 * Bytes are read from the head and written at the tail; emptied segments go back to
 * BufferSegmentPool.
 */
public final class DataBuffer implements SourceHandle {
    public BufferSegment head;
    public long size;

    /** The tail segment, with room for at least minimumCapacity more bytes. */
    public BufferSegment writableSegment(int minimumCapacity) {
        if (head == null) {
            BufferSegment segment = BufferSegmentPool.take();
            segment.prev = segment;
            segment.next = segment;
            head = segment;
            return segment;
        }
        BufferSegment tail = head.prev;
        // When the tail cannot take minimumCapacity more bytes, or its owner flag is false, a
        // fresh pooled segment is linked after it and becomes the tail.
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            BufferSegment segment = BufferSegmentPool.take();
            tail.push(segment);
            tail = segment;
        }
        return tail;
    }

    public DataBuffer write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            // Copies only what the tail has room for: with the tail's limit at 8000 and 500 bytes
            // left to write, 192 bytes go here and the next pass gets a new segment.
            int toCopy = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        // size changes once, after the loop, because each pass only moves the tail's limit.
        size += byteCount;
        return this;
    }

    public byte readByte() {
        require(1L);
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        releaseIfConsumed(segment);
        return b;
    }

    public short readShortLe() {
        require(2L);
        int low = readByte() & 255;
        // Low byte first: reading 0x34 and then 0x12 gives 0x1234.
        return (short) (low | (readByte() & 255) << 8);
    }

    public int readIntLe() {
        require(4L);
        int value = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // Masking with 255 stops a negative byte from sign-extending over the bits already
            // set.
            value |= (readByte() & 255) << shift;
        }
        return value;
    }

    public long readLongLe() {
        require(8L);
        long value = 0L;
        for (int shift = 0; shift < 64; shift += 8) {
            // Masking with 255L widens the byte to long before the shift; an int shifted by 32 or
            // more would wrap modulo 32.
            value |= (readByte() & 255L) << shift;
        }
        return value;
    }

    /** Reads up to byteCount bytes from the head segment; -1 when the buffer is empty. */
    public int read(byte[] sink, int offset, int byteCount) {
        Util.checkOffsetAndCount(sink.length, offset, byteCount);
        BufferSegment segment = head;
        if (segment == null) {
            return -1;
        }
        // Only the head segment is read, so a call can return fewer than byteCount bytes while
        // more are buffered.
        int toCopy = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
        segment.pos += toCopy;
        size -= toCopy;
        releaseIfConsumed(segment);
        return toCopy;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        if (byteCount < 0L) {
            SneakyThrows.fail(byteCount, " < 0: byteCount");
        }
        if (size == 0L) {
            return -1L;
        }
        // Asking for 100 bytes with 40 buffered moves 40 bytes and returns 40.
        long moved = Math.min(byteCount, size);
        for (long remaining = moved; remaining > 0L; ) {
            BufferSegment segment = head;
            int toCopy = (int) Math.min(remaining, segment.limit - segment.pos);
            sink.write(segment.data, segment.pos, toCopy);
            segment.pos += toCopy;
            size -= toCopy;
            remaining -= toCopy;
            releaseIfConsumed(segment);
        }
        return moved;
    }

    public void skip(long byteCount) {
        while (byteCount > 0L) {
            BufferSegment segment = head;
            if (segment == null) {
                // Running out before byteCount is reached throws EOFException, and the bytes
                // already skipped stay consumed.
                throw SneakyThrows.<RuntimeException>sneakyThrow(new EOFException());
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            segment.pos += toSkip;
            size -= toSkip;
            byteCount -= toSkip;
            releaseIfConsumed(segment);
        }
    }

    /** Throws EOFException unless at least byteCount bytes are buffered. */
    public void require(long byteCount) {
        if (size < byteCount) {
            throw SneakyThrows.<RuntimeException>sneakyThrow(new EOFException());
        }
    }

    private void releaseIfConsumed(BufferSegment segment) {
        // Only a segment that has been read to its limit is released; head then moves to whatever
        // pop returns.
        if (segment.pos == segment.limit) {
            head = segment.pop();
            BufferSegmentPool.recycle(segment);
        }
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return "[size=" + size + "]";
    }
}
