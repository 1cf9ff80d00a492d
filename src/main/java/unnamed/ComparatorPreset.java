package unnamed;

/**
 * One preset of a merged class told apart by kind; ComparatorPresets holds kinds 27 and 28.
 */
public final class ComparatorPreset {
    public final int kind;

    public ComparatorPreset(int kind) {
        this.kind = kind;
    }
}
