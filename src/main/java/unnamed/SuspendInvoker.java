package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function of one long-packed value (an Offset or a Velocity) as compiled: the value and
 * the caller's continuation in, the result or COROUTINE_SUSPENDED out.
 */
public interface SuspendInvoker {
    Object invoke(long packedValue, Continuation continuation);
}
