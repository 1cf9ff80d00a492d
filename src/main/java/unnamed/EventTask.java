package unnamed;

/**
 * Delivers one numbered event from a source to a subscriber, unless the task was canceled or the
 * source closed before it ran.
 */
public final class EventTask implements Runnable {
    public final EventSource source;
    public final Subscriber subscriber;
    public volatile boolean canceled;
    public final int event;

    public EventTask(EventSource source, Subscriber subscriber, boolean canceled, int event) {
        this.source = source;
        this.subscriber = subscriber;
        this.canceled = canceled;
        this.event = event;
    }

    @Override
    public void run() {
        if (!canceled && !source.closed) {
            subscriber.onEvent(source, event);
        }
    }
}
