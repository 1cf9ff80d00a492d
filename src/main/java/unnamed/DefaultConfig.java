package unnamed;

/**
 * Builds one shared DynamicOrStaticCompositionLocal from TextStyleDefault.INSTANCE when the class loads.
 */
public abstract class DefaultConfig {
    public static final DynamicOrStaticCompositionLocal compositionLocal;

    static {
        compositionLocal = new DynamicOrStaticCompositionLocal(0, TextStyleDefault.INSTANCE);
    }
}
