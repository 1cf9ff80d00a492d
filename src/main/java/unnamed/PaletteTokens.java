/*
 * Copies Material3's palette tones into static longs, each filled by tone() while this class
 * initialises, in declaration order. All reads happen together the first time any constant here is
 * used, and later uses are plain field reads.
 */
package unnamed;

/**
 * Material3's reference palette (tokens.PaletteTokens): the packed Color value of each tone that
 * the colour-scheme tokens use. The library keeps them in private fields, read here once.
 */
public final class PaletteTokens {
    /**
     * Each initialiser passes its own constant's name as the field name. A string that differs
     * from the constant's name would make that constant hold the other field's value.
     */
    public static final long Error10 = tone("Error10");
    public static final long Error100 = tone("Error100");
    public static final long Error40 = tone("Error40");
    public static final long Error90 = tone("Error90");
    public static final long Neutral0 = tone("Neutral0");
    public static final long Neutral10 = tone("Neutral10");
    public static final long Neutral100 = tone("Neutral100");
    public static final long Neutral20 = tone("Neutral20");
    public static final long Neutral87 = tone("Neutral87");
    public static final long Neutral90 = tone("Neutral90");
    public static final long Neutral92 = tone("Neutral92");
    public static final long Neutral94 = tone("Neutral94");
    public static final long Neutral95 = tone("Neutral95");
    public static final long Neutral96 = tone("Neutral96");
    public static final long Neutral98 = tone("Neutral98");
    public static final long NeutralVariant30 = tone("NeutralVariant30");
    public static final long NeutralVariant50 = tone("NeutralVariant50");
    public static final long NeutralVariant80 = tone("NeutralVariant80");
    public static final long NeutralVariant90 = tone("NeutralVariant90");
    public static final long Primary10 = tone("Primary10");
    public static final long Primary100 = tone("Primary100");
    public static final long Primary40 = tone("Primary40");
    public static final long Primary80 = tone("Primary80");
    public static final long Primary90 = tone("Primary90");
    public static final long Secondary10 = tone("Secondary10");
    public static final long Secondary100 = tone("Secondary100");
    public static final long Secondary40 = tone("Secondary40");
    public static final long Secondary90 = tone("Secondary90");
    public static final long Tertiary10 = tone("Tertiary10");
    public static final long Tertiary100 = tone("Tertiary100");
    public static final long Tertiary40 = tone("Tertiary40");
    public static final long Tertiary90 = tone("Tertiary90");

    private PaletteTokens() {
    }

    /**
     * The receiver is null, so this reads a static field of the library class.
     */
    private static long tone(String name) {
        // The (Long) cast unboxes the result. A null result throws NullPointerException and a
        // value that is not a Long throws ClassCastException. Either happens during class
        // initialisation, and the JVM then fails every later use of PaletteTokens.
        return (Long) LibraryAccess.field(null, androidx.compose.material3.tokens.PaletteTokens.class, name);
    }
}
