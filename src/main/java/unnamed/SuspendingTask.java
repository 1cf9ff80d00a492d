package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspend execute() of no arguments, resumed through ExecuteContinuation.
 */
public interface SuspendingTask {
    Object execute(Continuation continuation);
}
