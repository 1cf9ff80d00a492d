package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function of no arguments, resumed through SuspendContinuation2.
 */
public interface SuspendFunction {
    Object execute(Continuation continuation);
}
