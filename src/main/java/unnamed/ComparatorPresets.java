package unnamed;

public abstract class ComparatorPresets {
    public static final rk0 PRIMARY = new rk0(27);
    public static final rk0 SECONDARY = new rk0(28);
}
