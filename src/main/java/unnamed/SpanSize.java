package unnamed;

public final class SpanSize extends SerialKindBase {
    /**
     * Shared instance built with size 25.
     */
    public static final SpanSize DEFAULT;

    static {
        DEFAULT = new SpanSize(25);
    }

    public SpanSize(int size) {
        super(size);
    }
}
