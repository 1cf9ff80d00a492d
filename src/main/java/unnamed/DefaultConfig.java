package unnamed;

/**
 * Builds one shared RequestFactory from TextStyleDefault.INSTANCE when the class loads.
 */
public abstract class DefaultConfig {
    public static final RequestFactory compositionLocal;

    static {
        compositionLocal = new RequestFactory(0, TextStyleDefault.INSTANCE);
    }
}
