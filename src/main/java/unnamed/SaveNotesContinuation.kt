/*
 * Saves each note of a list in turn through the NoteUpdater of target, as a suspend lambda. Before
 * each NoteUpdater.update call the iterator and owner go into fields and label becomes 1. A resume
 * at label 1 restores them and continues with the next note. An empty list returns Unit at once.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.data.model.Note

class SaveNotesContinuation(
    val notes: List<Note>,
    val target: NoteSearchIndex,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var savedOwner: NoteSearchIndex? = null
    var iterator: Iterator<Note>? = null
    var index = 0
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as Continuation<Any?>?, scope) as SaveNotesContinuation).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        SaveNotesContinuation(notes, target, completion)

    override fun invokeSuspend(result: Any?): Any? {
        val position: Int
        val remaining: Iterator<Note>
        val owner: NoteSearchIndex
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                remaining = notes.iterator()
                position = 0
                owner = target
            }
            1 -> {
                position = index
                remaining = iterator!!
                owner = savedOwner!!
                ResultUtils.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (remaining.hasNext()) {
            // Each update receives a one-element array, so notes are saved one at a time in list
            // order.
            val batch = arrayOf(remaining.next())
            // The updater is read again from owner for every note.
            val noteUpdater = owner.updater
            savedOwner = owner
            iterator = remaining
            index = position
            label = 1
            val saved = NoteUpdater.update(noteUpdater, batch, this)
            val suspended = COROUTINE_SUSPENDED
            // After a suspension the resume only checks result for failure before taking the next
            // note.
            if (saved == suspended) return suspended
        }
        return Unit
    }
}
