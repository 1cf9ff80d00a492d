package unnamed;

public final class SpanSize extends SerialKindBase {
    /**
     * Shared instance built with kind 25.
     */
    public static final SpanSize INSTANCE;

    static {
        INSTANCE = new SpanSize(25);
    }

    public SpanSize(int kind) {
        super(kind);
    }
}
