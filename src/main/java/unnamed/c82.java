package unnamed;

/**
 * The owner of observed properties: bit flags in a, one per property; BitFlagClearer clears a
 * property's bit when it changes.
 */
public final class c82 {
    public int a;
}
