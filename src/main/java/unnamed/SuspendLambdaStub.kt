/*
 * A suspend lambda with a hand-written state machine kept in label. invoke builds a new instance
 * bound to the given completion, runs its first step directly, and returns Unit whatever that step
 * produced. Step 0 rethrows a failed result, advances label and throws NullPointerException. Step
 * 1 returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SuspendLambdaStub(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), (Continuation<Any?>) -> Any? {

    var label = 0

    override fun invoke(completion: Continuation<Any?>): Any? {
        val lambda = SuspendLambdaStub(1, completion)
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val currentLabel = label
        if (currentLabel == 0) {
            result.getOrThrow()
            label = 1
            throw NullPointerException()
        }
        if (currentLabel == 1) {
            result.getOrThrow()
            return Unit
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
