package unnamed;

/**
 * Kotlin's Result.throwOnFailure for the raw result a continuation is resumed with: a failure
 * (kotlin.Result.Failure) rethrows its exception, a value passes.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
