/*
 * Continuation step that throws the exception carried by a failed result and otherwise hands the
 * received result back unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class ResultPassThrough extends RestrictedContinuationImpl {
    public ResultPassThrough(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
