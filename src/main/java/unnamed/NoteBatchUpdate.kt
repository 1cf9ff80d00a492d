/*
 * Sets one note flag across a batch of notes as a coroutine that can pause and resume. invoke
 * builds a fresh instance through create and runs invokeSuspend, which picks a branch by caseIndex
 * and a stage by label. In stage 0 a branch copies each note with one field changed (some branches
 * also stamp modifiedDate with the current epoch second) and passes the copies, with
 * holder.updater and itself as the continuation, to NoteUpdater.update. If update suspends, the
 * method returns COROUTINE_SUSPENDED, and a later resume enters stage 1, which only checks the
 * result and finishes with Unit. label is the only field written, and it carries the stage between
 * the two calls.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.util.ArrayList
import org.qosp.notes.data.model.Note
import unnamed.CoroutineBlockParts.Checks

/**
 * Applies one flag change, picked by [caseIndex], to every note in [notes] and saves them in one batch.
 */
class NoteBatchUpdate(
    val notes: Array<Note>,
    val holder: NoteActionsModel,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 before the save starts, 1 once the batch has been
     * handed to update. Any other value ends in Checks.fail.
     */
    var label = 0
    /**
     * p2 is cast to the continuation and p1 is passed on as the value, which create ignores, so
     * the outcome rests only on notes, holder and caseIndex. Each call builds a new instance whose
     * label is 0, so invoke always starts at the copying stage, never at the resume stage.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>, p1) as NoteBatchUpdate)
            .invokeSuspend(Unit)
    }

    /**
     * Copies notes, holder and caseIndex into a new instance bound to completion. label is not
     * copied, so the new instance starts at 0 whatever stage this one had reached.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return NoteBatchUpdate(notes,
            holder,
            completion,
            caseIndex)
    }

    /**
     * The outer when picks the flag change by caseIndex and the inner when picks the stage by
     * label. It returns COROUTINE_SUSPENDED when update suspends, Unit when update returns at once
     * or on the stage-1 resume, and null after the Checks.fail path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Unit is the finished value. It is replaced only by the suspend marker or, on an unknown
        // label, by null.
        var returnValue: Any? = Unit
        // Read once and compared by identity, since update signals a suspension by returning this
        // exact object.
        val suspended = COROUTINE_SUSPENDED
        // Every branch has the same shape: copy each note with one field changed, save all copies
        // in a single update call, then finish on resume. Only the cases that also set modifiedDate
        // bump the edit time. Cases 1, 3, 5, 6, 8, 9, 10 and 11 leave modifiedDate as it was.
        when (caseIndex) {
            // Case 0 turns Markdown on for every note and stamps the time.
            0 -> {
                // label is 0 on the first run and 1 on the resume after update suspended. Every
                // caseIndex branch uses the same label values, because caseIndex never changes on
                // an instance.
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        // Sized to the selection so there is one copy per note, in array order. An
                        // empty notes array gives an empty batch that is still passed to update.
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            // Instant.now() is read inside the loop, once per note, so two copies
                            // in one batch can differ by a second if the loop crosses a second
                            // boundary. Only whole seconds since the epoch are kept.
                            copies.add(note.copy(
                                isMarkdownEnabled = true,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        // holder.updater is read when the batch is ready, not when the instance is
                        // built.
                        val updater = holder.updater
                        // update takes an array, so the list is converted only after every copy
                        // exists.
                        val updated = copies.toTypedArray()
                        // Set before update is called. If update suspends and later resumes this
                        // continuation, invokeSuspend lands in stage 1 and neither copies nor
                        // saves the notes a second time.
                        label = 1
                        // Any value other than the marker means update finished without
                        // suspending. The branch then falls through and returns Unit in this same
                        // call.
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            // Returning the marker tells the caller the work will finish later
                            // through a resume, which re-enters invokeSuspend with label 1.
                            returnValue = suspended
                        }
                    }
                    // Reached only on a resume. Nothing is read from result beyond the check, and
                    // returnValue stays Unit.
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        // An instance resumed with a label other than 0 or 1 reaches this path,
                        // and the method returns null rather than Unit.
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 1 makes every note local only (not synced) without touching modifiedDate.
            1 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(
                                isLocalOnly = true)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 2 clears isArchived and stamps the time, the opposite of case 4. Notes that
            // were not archived still get a new modifiedDate.
            2 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(
                                isArchived = false,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 3 clears isDeleted without touching modifiedDate.
            3 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        // Every note is copied and saved, including ones already not deleted, so
                        // the batch always holds notes.size entries.
                        for (note in selected) {
                            copies.add(note.copy(
                                isDeleted = false)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 4 sets isArchived and stamps the time. With two notes, one of them already
            // archived, both copies come out archived and both get a new modifiedDate.
            4 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(
                                isArchived = true,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 5 sets isDeleted without touching modifiedDate.
            5 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            // The flag is set, not toggled. Running case 5 twice leaves isDeleted
                            // true, and only case 3 clears it.
                            copies.add(note.copy(isDeleted = true)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 6 clears isLocalOnly without touching modifiedDate, the same change as case 9.
            6 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(isLocalOnly = false)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 7 hides every note and stamps the time.
            7 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            // Cases 7 and 13 form a set-and-clear pair on isHidden, and both write
                            // modifiedDate, unlike the isLocalOnly and isCompactPreview pairs.
                            copies.add(note.copy(isHidden = true,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 8 sets isLocalOnly, the same change as case 1.
            8 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(isLocalOnly = true)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 9 clears isLocalOnly, the same change as case 6.
            9 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(isLocalOnly = false)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 10 sets isCompactPreview without touching modifiedDate.
            10 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            // Cases 10 and 11 form a set-and-clear pair. A note whose
                            // isCompactPreview already matches is saved again with all its other
                            // fields, modifiedDate included, left as they were.
                            copies.add(note.copy(isCompactPreview = true)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 11 clears isCompactPreview without touching modifiedDate.
            11 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(isCompactPreview = false)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 12 flips isPinned per note instead of setting one value, so a mixed selection
            // stays mixed. A pinned note and an unpinned note come out unpinned and pinned, and
            // both get a new modifiedDate.
            12 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(isPinned = !note.isPinned,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            // Case 13 shows every note again and stamps the time.
            13 -> {
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            copies.add(note.copy(isHidden = false,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                return returnValue
            }
            else -> {
                // Any caseIndex not listed above, including negative ones, clears
                // isMarkdownEnabled and stamps the time.
                when (label) {
                    0 -> {
                        ResultUtils.checkException(result)
                        val selected = notes
                        val copies = ArrayList<Note>(selected.size)
                        for (note in selected) {
                            // This is the mirror of case 0 with the flag cleared. For example,
                            // caseIndex 14, the first value past the listed cases, lands here and
                            // turns Markdown off.
                            copies.add(note.copy(isMarkdownEnabled = false,
                                modifiedDate = Instant.now().epochSecond)
                            )
                        }
                        val updater = holder.updater
                        val updated = copies.toTypedArray()
                        label = 1
                        if (NoteUpdater.update(updater, updated, this) ===
                            suspended
                        ) {
                            returnValue = suspended
                        }
                    }
                    1 -> {
                        ResultUtils.checkException(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                }
                // Each caseIndex branch returns on its own, so the outer when never runs more than
                // one flag change per call.
                return returnValue
            }
        }
    }
}
