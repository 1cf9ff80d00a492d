/*
 * Wraps a source in a buffer that is refilled in 8192-byte reads. The typed little-endian reads
 * first call require, which loads enough bytes, and then decode those bytes from the buffer.
 */
package unnamed;

import java.io.EOFException;

/**
 * Okio's RealBufferedSource: reads from source in 8192-byte chunks into buffer and serves
 * reads from there. After close every read fails with IllegalStateException("closed").
 */
public final class CachedSource implements SourceHandle {
    public final SourceHandle source;
    public final DataBuffer buffer = new DataBuffer();
    public boolean closed;

    public CachedSource(SourceHandle source) {
        this.source = source;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        checkOpen();
        // The buffer is refilled only when it is empty, and at most the buffered amount is
        // returned, so asking for 10000 bytes with 3000 buffered yields 3000.
        if (buffer.size == 0L && source.read(buffer, 8192L) == -1L) {
            return -1L;
        }
        return buffer.read(sink, Math.min(byteCount, buffer.size));
    }

    /** Fills the buffer until it holds byteCount bytes; EOFException if the source ends first. */
    public void require(long byteCount) {
        checkOpen();
        // One source read may add fewer bytes than needed, so it repeats until byteCount bytes are
        // buffered.
        while (buffer.size < byteCount) {
            if (source.read(buffer, 8192L) == -1L) {
                throw SneakyThrows.<RuntimeException>sneakyThrow(new EOFException());
            }
        }
    }

    public byte readByte() {
        require(1L);
        return buffer.readByte();
    }

    public short readShortLe() {
        require(2L);
        return buffer.readShortLe();
    }

    public int readIntLe() {
        require(4L);
        return buffer.readIntLe();
    }

    public long readLongLe() {
        require(8L);
        return buffer.readLongLe();
    }

    public void skip(long byteCount) {
        checkOpen();
        while (byteCount > 0L) {
            // Bytes are skipped from the buffer first, and it is refilled whenever it runs dry;
            // skipping 20000 bytes takes several passes of at most 8192.
            if (buffer.size == 0L && source.read(buffer, 8192L) == -1L) {
                throw SneakyThrows.<RuntimeException>sneakyThrow(new EOFException());
            }
            long toSkip = Math.min(byteCount, buffer.size);
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
    }

    @Override
    public void close() {
        // A second close returns here, so the source is closed only once.
        if (closed) {
            return;
        }
        closed = true;
        source.close();
        // Buffered bytes are dropped; later reads fail in checkOpen anyway.
        buffer.skip(buffer.size);
    }

    @Override
    public String toString() {
        return "buffer(" + source + ")";
    }
}
