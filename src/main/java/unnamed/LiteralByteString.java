/*
 * A byte string backed by one whole array, held as given, with size equal to the array length and
 * offset 0. equals scans bytes only between two instances of this class, and cached hashes let it
 * reject unequal pairs early. Any other ByteString of equal size is asked to compare itself with
 * this one.
 */
package unnamed;

import java.util.Iterator;

public class LiteralByteString extends ByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        hash = 0;
        if (bytes != null) {
            this.bytes = bytes;
            return;
        }
        // A null array throws before any field is set.
        throw new NullPointerException();
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ByteString && size() == ((ByteString) object).size()) {
            // Two empty byte strings are equal whatever their types.
            if (size() == 0) {
                return true;
            }
            if (!(object instanceof LiteralByteString)) {
                // The other kind's equals decides.
                return object.equals(this);
            }
            LiteralByteString other = (LiteralByteString) object;
            int thisHash = this.hash;
            int otherHash = other.hash;
            // A hash of 0 counts as unknown, so bytes are compared. Two known hashes that differ,
            // such as 7 and 9, return false without a scan.
            if (thisHash == 0 || otherHash == 0 || thisHash == otherHash) {
                int size = size();
                if (size > other.size()) {
                    throw new IllegalArgumentException("Length too large: " + size + size());
                }
                if (size > other.size()) {
                    throw new IllegalArgumentException(new StringBuilder("Ran off end of other: 0, ").append(size).append(", ")
                            .append(other.size()).toString());
                }
                byte[] otherBytes = other.bytes;
                // Each side starts at its own overridable leadingOffset. With offsets 0 and 0 and
                // a size of 3, indexes 0 to 2 of both arrays are compared.
                int endIndex = leadingOffset() + size;
                int thisIndex = leadingOffset();
                int otherIndex = other.leadingOffset();
                while (thisIndex < endIndex) {
                    if (this.bytes[thisIndex] != otherBytes[otherIndex]) {
                        return false;
                    }
                    ++thisIndex;
                    ++otherIndex;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new ByteIterator(this);
    }

    @Override
    public void copyTo(int length, byte[] target) {
        // Copies the first length bytes to the start of target. A length past either array throws
        // IndexOutOfBoundsException.
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    public int leadingOffset() {
        return 0;
    }

    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
