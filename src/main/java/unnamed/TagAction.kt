@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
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
) : ViewModelAction(completion) {
    override fun copy(completion: Continuation<Any?>) = TagAction(viewModel, argument, completion, kind)

    override fun invokeSuspend(result: Any?): Any? = super.invokeSuspend(result)

    @Suppress("UNCHECKED_CAST")
    override fun action(): suspend () -> Any? = when (kind) {
        0 -> {
            val model = viewModel as TagsViewModel
            val tags = argument as Array<Tag>
            suspend { model.delete(*tags) }
        }
        else -> throw IllegalStateException("TagAction has no kind $kind")
    }
}
