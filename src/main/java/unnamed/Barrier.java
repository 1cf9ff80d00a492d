package unnamed;

/**
 * The layout-solver side of a MarginWidget (ConstraintLayout's core Barrier widget): whether gone
 * widgets still count, and the margin in pixels.
 */
public final class Barrier {
    public boolean allowsGoneWidget = true;
    public int margin;
}
