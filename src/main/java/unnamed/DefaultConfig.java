package unnamed;

/**
 * Builds one shared RequestFactory from DefaultSettings.DEFAULTS when the class loads.
 */
public abstract class DefaultConfig {
    public static final RequestFactory defaultFactory;

    static {
        DefaultSettings defaults = DefaultSettings.DEFAULTS;
        defaultFactory = new RequestFactory(0, defaults);
    }
}
