/*
 * Returns the stored Size directly from the suspend call, without suspending, so the continuation
 * passed in is never used.
 */
package unnamed;

import coil.size.Size;
import coil.size.SizeResolver;
import kotlin.coroutines.Continuation;

/**
 * Coil's RealSizeResolver: always resolves to the given size.
 */
public final class FixedSizeResolver implements SizeResolver {
    public final Size size;

    public FixedSizeResolver(Size size) {
        this.size = size;
    }

    @Override
    public Object size(Continuation<? super Size> continuation) {
        return size;
    }
}
