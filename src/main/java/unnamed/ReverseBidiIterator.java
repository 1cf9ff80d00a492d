/*
 * Walks a string backwards one code point per call and reports each code point's bidirectional
 * class, reading chars below 1792 from a table filled once at class load.
 */
package unnamed;

public final class ReverseBidiIterator {
    public static final byte[] directionalityTable = new byte[1792];
    public char lastChar;
    public final int length;
    public int position;
    public final String text;

    public ReverseBidiIterator(String text) {
        this.text = text;
        this.length = text.length();
    }

    public final byte previousDirectionality() {
        // position must be above 0 before each call; the constructor leaves it at 0, so calling
        // first gives charAt(-1) and throws.
        int index = this.position - 1;
        String text = this.text;
        char ch = text.charAt(index);
        this.lastChar = ch;
        if (!Character.isLowSurrogate(ch)) {
            int previous = this.position - 1;
            this.position = previous;
            char last = this.lastChar;
            return last < 1792 ? directionalityTable[last] : Character.getDirectionality(last);
        }
        // With a length-3 text ending in a surrogate pair and position 3, position moves to 1; an
        // unpaired low surrogate moves it by one.
        int codePointBefore = Character.codePointBefore(text, this.position);
        this.position -= Character.charCount(codePointBefore);
        return Character.getDirectionality(codePointBefore);
    }

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }
}
