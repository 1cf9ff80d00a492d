package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * Helpers for suspend lambdas and frames written out by hand: the result they are resumed with is
 * raw (a value, or a Result.Failure holding an exception), and suspend calls take the
 * continuation explicitly. Kotlin code cannot reach the library's own forms of these.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** Throws the exception of a failed result; a value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The same check as throwOnFailure, under the name some lambdas use. */
    public static void checkException(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** kotlinx.coroutines delay: COROUTINE_SUSPENDED, with continuation resumed after timeMillis. */
    public static Object delay(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
