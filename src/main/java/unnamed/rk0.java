package unnamed;

/**
 * One preset of a merged class told apart by kind; ComparatorPresets holds kinds 27 and 28.
 */
public final class rk0 {
    public final int kind;

    public rk0(int kind) {
        this.kind = kind;
    }
}
