package unnamed;

/**
 * The iterator walks text backwards, returning one directionality per code point. position must be
 * above 0 before each call, or charAt throws.
 */
public final class ReverseBidiIterator {
    /**
     * This caches Character.getDirectionality for chars below 1792, filled once at class load.
     * Higher chars are looked up directly each time.
     */
    public static final byte[] directionalityTable = new byte[1792];
    public char lastChar;
    public final int length;
    public int position;
    public final String text;

    public ReverseBidiIterator(String str) {
        this.text = str;
        this.length = str.length();
    }

    public final byte previousDirectionality() {
        int i = this.position - 1;
        String str = this.text;
        char charAt = str.charAt(i);
        this.lastChar = charAt;
        // A low surrogate ends a pair. The whole code point is read, and position steps back by
        // one or two chars.
        if (!Character.isLowSurrogate(charAt)) {
            int i2 = this.position - 1;
            this.position = i2;
            char c = this.lastChar;
            return c < 1792 ? directionalityTable[c] : Character.getDirectionality(c);
        }
        int codePointBefore = Character.codePointBefore(str, this.position);
        this.position -= Character.charCount(codePointBefore);
        return Character.getDirectionality(codePointBefore);
    }

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }
}
