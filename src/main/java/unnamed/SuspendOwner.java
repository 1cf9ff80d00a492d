package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a one-argument suspend function, resumed through OwnerSuspendContinuation.
 */
public interface SuspendOwner {
    Object resume(Object argument, Continuation continuation);
}
