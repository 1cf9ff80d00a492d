package unnamed;

import java.util.Arrays;

/**
 * yamlkt's StringBufHolder: a growable char buffer; chars[0, length) is its text. Callers take the
 * text and set length back to 0.
 */
public final class TextBuffer {
    public char[] chars = new char[32];
    public int length;

    public void append(char c) {
        ensureCapacity(length + 1);
        chars[length++] = c;
    }

    /** Appends from[start..endInclusive]. */
    public void appendRange(int start, int endInclusive, String from) {
        int count = endInclusive - start + 1;
        ensureCapacity(length + count);
        from.getChars(start, endInclusive + 1, chars, length);
        length += count;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(capacity, chars.length * 2));
        }
    }
}
