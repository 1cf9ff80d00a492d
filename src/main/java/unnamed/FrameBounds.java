package unnamed;

/**
 * Mutable edges that start at 0. Nothing enforces left <= right or top <= bottom.
 */
public final class FrameBounds {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public FrameBounds() {
    }
}
