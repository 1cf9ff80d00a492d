@file:Suppress("ACCIDENTAL_OVERRIDE")

package org.qosp.notes.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.ui.notebooks.NotebookViewModel
import unnamed.ResultUtils
import unnamed.SyncSettingsModel
import unnamed.SuspendLambdaBase

/**
 * The view-model actions that DispatchingCallback launches as `new SuspendAction(viewModel,
 * argument, null, kind)`: kind 3 deletes the notebooks in [argument] through the NotebookViewModel;
 * kind 21 stores [argument] as the local-folder provider's folder through the SyncSettingsModel.
 * The first commit's unnamed.SuspendAction is an unrelated interface, so DispatchingCallback
 * imports this class by name.
 */
class SuspendAction(
    val viewModel: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /** 0 before the action starts, 1 once it has been started and may have suspended. */
    var label = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        SuspendAction(viewModel, argument, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as SuspendAction).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val action: suspend () -> Any? = when (kind) {
                    3 -> {
                        val model = viewModel as NotebookViewModel
                        val notebooks = argument as Array<Notebook>
                        suspend { model.deleteNotebooks(*notebooks) }
                    }
                    21 -> {
                        val model = viewModel as SyncSettingsModel
                        val location = argument as String
                        suspend { model.storeLocation(location) }
                    }
                    else -> throw IllegalStateException("SuspendAction has no kind $kind")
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
