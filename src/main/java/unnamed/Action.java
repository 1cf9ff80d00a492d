package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspend method e of one argument, resumed through SuspendResumer (which re-enters
 * with a null argument: the frame holds the state).
 */
public interface Action {
    Object e(Object argument, Continuation continuation);
}
