/*
 * Turns the Uri list held in state.element into attachments and stores them in outState under
 * "newNoteAttachments", as a suspend lambda run on a CoroutineScope. invoke builds a fresh copy
 * through create and starts it with Unit. invokeSuspend walks the list, passing each Uri through
 * UriLambda on Dispatchers.IO, and hands the returned Uri to Attachment.fromUri. Before each such
 * call the loop saves its locals into fields and sets label to 1, so a resume can restore them,
 * add the attachment for the delivered Uri and go on with the next element.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNREACHABLE_CODE", "UNCHECKED_CAST")

package unnamed

import android.net.Uri
import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.ui.MainActivity

class NewNoteAttachmentsContinuation(
    val state: ObjectRef<*>,
    val outState: Bundle,
    val activity: MainActivity,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * These fields carry the loop's locals across a suspension; only a resume at label 1 reads
     * them back.
     */
    var currentActivity: MainActivity? = null
    var attachments: MutableCollection<Attachment>? = null
    var iterator: Iterator<*>? = null
    var position = 0
    var count = 0
    var index = 0
    /**
     * 0 starts from the head of the list, 1 resumes after a UriLambda call, and any other value
     * throws.
     */
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as Continuation<Any?>?, scope) as NewNoteAttachmentsContinuation).invokeSuspend(Unit)
    }

    /**
     * The scope value is dropped; the copy shares state, outState and activity with this one, so
     * it reads the same list and writes the same bundle.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        NewNoteAttachmentsContinuation(state, outState, activity, completion)

    override fun invokeSuspend(result: Any?): Any? {
        val pending = label
        val idx: Int
        val cnt: Int
        val pos: Int
        val uris: Iterator<*>
        val collected: MutableCollection<Attachment>
        val host: MainActivity
        if (pending != 0) {
            if (pending != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Resuming at label 1: result is the Uri produced for the element taken before the
            // suspension. A null Uri, or one that fromUri maps to null, adds nothing.
            idx = index
            cnt = count
            pos = position
            uris = iterator!!
            collected = attachments!!
            host = currentActivity!!
            ResultUtils.throwOnFailure(result)
            val uri = result as Uri?
            val attachment = if (uri != null) {
                Attachment.fromUri(host, uri)
            } else {
                null
            }
            if (attachment != null) {
                collected.add(attachment)
            }
        } else {
            ResultUtils.throwOnFailure(result)
            // state.element must hold Uri elements; any other element fails the cast at next().
            val uriList = state.element as Iterable<*>
            collected = ArrayList()
            uris = uriList.iterator()
            host = activity
            idx = 0
            pos = 0
            cnt = 0
        }
        // An empty list skips the loop and reaches the bundle step with nothing collected.
        while (uris.hasNext()) {
            val uri = uris.next() as Uri
            // Saved before the call because a suspension returns out of this method and loses
            // every local.
            currentActivity = host
            attachments = collected
            iterator = uris
            position = pos
            count = cnt
            index = idx
            label = 1
            val resolved = suspendCall(this) { withContext(Dispatchers.IO, UriLambda(host, uri, null, 0) as suspend CoroutineScope.() -> Uri?) }
            val suspended = COROUTINE_SUSPENDED
            // On suspension the coroutine comes back through the label 1 branch with the resolved
            // Uri in result.
            if (resolved == suspended) return suspended
            val resolvedUri = resolved as Uri?
            val attachment = if (resolvedUri != null) {
                Attachment.fromUri(host, resolvedUri)
            } else {
                null
            }
            if (attachment != null) {
                collected.add(attachment)
            }
        }
        // The cast holds because collected is always the ArrayList made at label 0, carried
        // through the attachments field.
        val attachmentArray = (collected as List<Attachment>).toTypedArray()
        // With no attachments the key is left out of the bundle entirely rather than stored as an
        // empty array.
        if (attachmentArray.isNotEmpty()) {
            outState.putParcelableArray("newNoteAttachments", attachmentArray)
        }
        return Unit
    }
}
