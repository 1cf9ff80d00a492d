package unnamed;

public abstract class DefaultSpecs {
    /**
     * Shared defaults, built once when the class loads.
     */
    public static final Spec DEFAULT_SPEC = new Spec(0.4F, 0.2F);
    public static final Pool DEFAULT_POOL;

    static {
        new Spec(0.0F, 0.2F);
        new Spec(0.4F, 1.0F);
        DEFAULT_POOL = new Pool(10);
    }
}
