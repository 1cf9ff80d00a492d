package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspend execute() of no arguments, resumed through ResumeContinuation6.
 */
public interface SuspendingTask {
    Object execute(Continuation continuation);
}
