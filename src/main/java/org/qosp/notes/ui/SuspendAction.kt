@file:Suppress("ACCIDENTAL_OVERRIDE")

package org.qosp.notes.ui

import kotlin.coroutines.Continuation
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.ui.notebooks.NotebookViewModel
import unnamed.SyncSettingsModel
import unnamed.ViewModelAction

/**
 * The view-model actions that DispatchingCallback launches as `new SuspendAction(viewModel,
 * argument, null, kind)`: kind 3 deletes the notebooks in [argument] through the NotebookViewModel;
 * kind 21 stores [argument] as the local-folder provider's folder through the SyncSettingsModel.
 * unnamed.SuspendAction is an unrelated interface, so DispatchingCallback imports this class by
 * name.
 */
class SuspendAction(
    val viewModel: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : ViewModelAction(completion) {
    override fun copy(completion: Continuation<Any?>) = SuspendAction(viewModel, argument, completion, kind)

    override fun invokeSuspend(result: Any?): Any? = super.invokeSuspend(result)

    @Suppress("UNCHECKED_CAST")
    override fun action(): suspend () -> Any? = when (kind) {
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
}
