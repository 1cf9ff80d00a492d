@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.qosp.notes.data.model.Tag

/**
 * The tags screen's actions that DispatchingCallback launches as `new TagAction(viewModel, tags,
 * null, kind)`: kind 0 deletes the tags in [argument] through the TagsViewModel.
 */
class TagAction(
    val viewModel: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /** 0 before the action starts, 1 once it has been started and may have suspended. */
    var label = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        TagAction(viewModel, argument, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as TagAction).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val action: suspend () -> Any? = when (kind) {
                    0 -> {
                        val model = viewModel as TagsViewModel
                        val tags = argument as Array<Tag>
                        suspend { model.delete(*tags) }
                    }
                    else -> throw IllegalStateException("TagAction has no kind $kind")
                }
                label = 1
                if (action.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
