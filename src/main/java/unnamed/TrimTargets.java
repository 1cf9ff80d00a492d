package unnamed;

/**
 * Coil's RealMemoryCache: a strong cache (primary) and a weak one (secondary), trimmed together.
 */
public class TrimTargets {
    public final TrimmableCache primary;
    public final TrimmableCache secondary;

    public TrimTargets(TrimmableCache primary, TrimmableCache secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
