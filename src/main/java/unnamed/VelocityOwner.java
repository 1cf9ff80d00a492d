package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspend run over two packed velocities, consumed and available (as in a nested
 * scroll's onPostFling), resumed through ResultContinuation.
 */
public interface VelocityOwner {
    Object run(long consumed, long available, Continuation continuation);
}
