package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;

/**
 * kotlinx.coroutines' context folding for new coroutines (CoroutineContextKt, private there):
 * contexts with CopyableThreadContextElements get copies of them rather than shared ones.
 */
public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    public static boolean hasCopyableElements(CoroutineContext context) {
        return (Boolean) LibraryAccess.call(null, CoroutineContextKt.class, "hasCopyableElements",
                new Class<?>[] {CoroutineContext.class}, context);
    }

    /** originalContext plus appendContext, copying the copyable elements (isNewCoroutine: for a new coroutine). */
    public static CoroutineContext combineContexts(CoroutineContext originalContext, CoroutineContext appendContext, boolean isNewCoroutine) {
        return (CoroutineContext) LibraryAccess.call(null, CoroutineContextKt.class, "foldCopies",
                new Class<?>[] {CoroutineContext.class, CoroutineContext.class, boolean.class},
                originalContext, appendContext, isNewCoroutine);
    }
}
