package unnamed;

/**
 * The origin of a dispatcher's numbered events; events are not delivered once it is closed.
 */
public final class EventSource {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
