package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspend method perform of one argument, resumed through SuspendResumer (which re-enters
 * with a null argument: the frame holds the state).
 */
public interface Action {
    Object perform(Object argument, Continuation continuation);
}
