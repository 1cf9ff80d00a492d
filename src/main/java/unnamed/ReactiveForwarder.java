package unnamed;

/**
 * Passes every event to the delegate unchanged and keeps no state of its own.
 */
public final class ReactiveForwarder extends Subscriber implements EventListener {
    public final Delegate delegate;

    public ReactiveForwarder(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(CoroutineScope2 coroutineScope2) {
        this.delegate.handle(coroutineScope2);
    }
}
