package unnamed;

/**
 * A value with the time it was recorded, sorted oldest first (SwitchingComparator's default kind).
 */
public final class Timestamped {
    public final Object value;
    public final long timestamp;

    public Timestamped(Object value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
