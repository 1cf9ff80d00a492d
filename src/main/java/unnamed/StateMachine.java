package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspend run(), resumed through RunContinuation: run is called again with the
 * frame, whose label tells where it goes on.
 */
public interface StateMachine {
    Object run(Continuation continuation);
}
