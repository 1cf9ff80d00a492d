/*
 * Works as a suspend lambda with a hand-written state machine. invoke creates a fresh copy and
 * starts it, and invokeSuspend waits until the dialog is showing before it installs the click
 * listener on the target's positive button. confirm reads the two inputs of the fragment's binding
 * and builds the markdown table. It then posts the table as a fragment result and dismisses the
 * dialog.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.qosp.notes.R

/**
 * The insert-table dialog's confirm: once [dialog] is shown, its confirm button makes a markdown
 * table of the columns and rows typed in [fragment] and hands it to the editor as the
 * "MARKDOWN_DIALOG_RESULT" fragment result; without a number of columns the dialog stays open.
 */
class DialogTask(
    val dialog: EditDialog,
    completion: Continuation<Any?>?,
    val fragment: TextInputDialogFragment,
    val target: EditDialog,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * State-machine step: 0 before the dialog is shown, 1 after resuming from awaitShown.
     */
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>?, p1) as DialogTask).invokeSuspend(Unit)

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = DialogTask(dialog, completion, fragment, target)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                label = 1
                val shown = suspend { awaitShown() }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                // If awaitShown suspended, the method returns here and is called again with label
                // 1 when the show listener resumes it.
                if (shown === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        target.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { confirm() }
        return Unit
    }

    private suspend fun awaitShown() {
        if (dialog.isShowing) return
        suspendCancellableCoroutine { cont ->
            dialog.setOnShowListener { if (cont.isActive) cont.resume(Unit) }
        }
    }

    private fun confirm() {
        val binding = fragment.binding()
        // Blank or non-numeric text counts as 0 and is rejected below.
        val columns = binding.textInput.text.toString().toIntOrNull() ?: 0
        if (columns <= 0) {
            binding.textInput.error = fragment.getString(R.string.message_table_columns)
            return
        }
        // Example: columns 2 and rows 3 give a blank header "|   |   |", a separator "|---|---|"
        // and three blank body rows, five lines in all; missing, invalid or non-positive rows
        // become 1.
        val rows = (binding.editText.text.toString().toIntOrNull() ?: 1).coerceAtLeast(1)
        val row = "|" + "   |".repeat(columns)
        val table = (listOf(row, "|" + "---|".repeat(columns)) + List(rows) { row }).joinToString("\n")
        fragment.setFragmentResult("MARKDOWN_DIALOG_RESULT", bundleOf("MARKDOWN_DIALOG_RESULT" to table))
        dialog.dismiss()
    }
}
