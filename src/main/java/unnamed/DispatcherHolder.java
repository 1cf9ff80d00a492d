package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The coroutine dispatcher that one stage of an image request (fetch, decode, transform,
 * transition) runs on.
 */
public final class DispatcherHolder {
    public final CoroutineDispatcher dispatcher;

    public DispatcherHolder(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
