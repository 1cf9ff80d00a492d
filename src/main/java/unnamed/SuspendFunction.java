package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function of no arguments, resumed through SuspendFunctionContinuation.
 */
public interface SuspendFunction {
    Object execute(Continuation continuation);
}
