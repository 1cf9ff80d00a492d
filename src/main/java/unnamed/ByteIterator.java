/*
 * Walks a ByteString's bytes from first to last with a single cursor, and it cannot remove bytes.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * protobuf-lite ByteString.AbstractByteIterator: walks a ByteString's bytes from first to last.
 */
public final class ByteIterator implements Iterator {
    public final ByteString bytes;
    public final int limit;
    public int position;

    public ByteIterator(ByteString bytes) {
        this.bytes = bytes;
        // The size is read once here, so hasNext and nextByte compare against this fixed bound.
        this.limit = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final Object next() {
        return nextByte();
    }

    public final byte nextByte() {
        if (position >= limit) {
            throw new NoSuchElementException();
        }
        // The byte at the current position is returned, then the cursor advances; for a 3-byte
        // string, positions 0, 1 and 2 are returned, and hasNext is then false.
        return bytes.byteAt(position++);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
