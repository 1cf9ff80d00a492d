package unnamed;

public abstract class DefaultStyles {
    /**
     * Built once at class load from DefaultSettings.DEFAULT.
     */
    public static final ValueProvider DEFAULT_LAYOUT;

    static {
        DefaultSettings settings = DefaultSettings.DEFAULT;
        DEFAULT_LAYOUT = new ValueProvider(settings);
    }
}
