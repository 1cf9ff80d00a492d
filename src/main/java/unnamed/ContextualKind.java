/*
 * A SerialKindBase whose shared INSTANCE is built with kind 25.
 */
package unnamed;

public final class ContextualKind extends SerialKindBase {
    /**
     * Shared instance built with kind 25.
     */
    public static final ContextualKind INSTANCE;

    static {
        INSTANCE = new ContextualKind(25);
    }

    public ContextualKind(int kind) {
        super(kind);
    }
}
