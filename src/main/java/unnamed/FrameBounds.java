package unnamed;

/**
 * Mutable edges that start at 0. Nothing enforces start <= end or top <= bottom.
 */
public final class FrameBounds {
    public int bottom;
    public int start;
    public int end;
    public int top;

    public FrameBounds() {
    }
}
