package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;

/**
 * Base of the suspend lambdas with restricted suspension (a sequence builder's block): Kotlin's
 * RestrictedSuspendLambda, with create taking the completion first as in SuspendLambdaBase.
 */
public abstract class RestrictedSuspendLambdaBase extends RestrictedSuspendLambda {

    public RestrictedSuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * A fresh instance for one run, reporting to completion, with the receiver or argument value.
     * Lambdas started only through invoke (arity 3 and more) keep the library's, which refuses.
     */
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return (Continuation) super.create(value, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create((Continuation<Object>) completion, value);
    }

    /** Runs one step of the lambda with the raw result it is resumed with (a value or a failure). */
    @Override
    public abstract Object invokeSuspend(Object result);

    /**
     * Kotlin sees the library's invokeSuspend as taking a Result, which on the JVM is the raw
     * invokeSuspend above. This one takes it boxed and makes Kotlin subclasses' override of the raw
     * one complete; their files suppress ACCIDENTAL_OVERRIDE, as both have one JVM signature.
     */
    public final Object invokeSuspend(Result<Object> result) {
        try {
            return invokeSuspend(Result.class.getMethod("unbox-impl").invoke(result));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
