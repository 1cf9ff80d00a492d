package unnamed;

/**
 * An object to synchronize on, tagged with the kind of its owner (TaggedHolder kind 22).
 */
public final class SyncToken {
    public final int kind;

    public SyncToken(int kind) {
        this.kind = kind;
    }
}
