@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The suspend lambda of a view-model action that DispatchingCallback launches (SuspendAction,
 * TagAction): [action] is the work of the subclass's kind; it runs once and its result is dropped.
 * Each subclass restates invokeSuspend, which Kotlin otherwise sees twice on the JVM (here and in
 * SuspendLambda).
 */
abstract class ViewModelAction(completion: Continuation<Any?>?) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /** 0 before the action starts, 1 once it has been started and may have suspended. */
    var label = 0

    /** A new action of the same kind and arguments that resumes [completion]. */
    abstract fun copy(completion: Continuation<Any?>): ViewModelAction

    /** The work of this action's kind. */
    abstract fun action(): suspend () -> Any?

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = copy(completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as ViewModelAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val action = action()
                label = 1
                if (action.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
