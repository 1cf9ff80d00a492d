package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspend call of two arguments, resumed through SuspendResultContinuation (which
 * re-enters with null arguments: the frame holds the state).
 */
public interface SuspendCallee {
    Object call(Object first, Object second, Continuation continuation);
}
