package unnamed;

/**
 * The owner of observed properties: bit flags in flags, one per property; BitFlagClearer clears a
 * property's bit when it changes.
 */
public final class ObservedFlags {
    public int flags;
}
