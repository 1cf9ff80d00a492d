package unnamed;

import java.util.Iterator;

/**
 * protobuf-lite ByteString: an immutable sequence of bytes. The hash is computed once and kept in
 * {@code hash}; 0 means not yet computed.
 */
public abstract class ByteString implements Iterable {
    public int hash;

    public abstract byte byteAt(int index);

    public abstract int size();

    // Copies the first length bytes into target, starting at target's index 0.
    public abstract void copyTo(int length, byte[] target);

    @Override
    public abstract Iterator iterator();

    @Override
    public int hashCode() {
        int h = this.hash;
        if (h == 0) {
            int size = size();
            h = size;
            for (int i = 0; i < size; i++) {
                h = h * 31 + byteAt(i);
            }
            // 0 is kept for "not computed", so an empty result becomes 1
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }
}
