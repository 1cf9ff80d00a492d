package unnamed;

/**
 * A value that a dispatcher delivers to its subscribers.
 */
public final class Signal {
    public final Object value;

    public Signal(Object value) {
        this.value = value;
    }
}
