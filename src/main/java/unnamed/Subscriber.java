package unnamed;

/**
 * A receiver of a dispatcher's signals and numbered events (TaggedHolder kind 24 posts both to
 * the main thread).
 */
public interface Subscriber {
    void deliver(Signal signal);

    void onEvent(EventSource source, int event);
}
