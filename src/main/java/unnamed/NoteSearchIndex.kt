package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteTagJoin
import org.qosp.notes.data.model.Tag
import java.time.Instant

/**
 * Saves notes through the notes repository [updater], one note per call, in list order
 * (SaveNotesContinuation). A sync saves through it the local notes that the provider's newer
 * notes change. It is also the tags repository: tags are made, renamed and deleted through
 * [tagDao], and updateTags (frame UpdateTagsContinuation) sets the tags of a note.
 */
class NoteSearchIndex(val updater: NoteUpdater) {
    /** The database of the notes repository (the SyncService's own repository). */
    private val database by lazy { ((updater as? SyncServiceBase)?.repository ?: updater).let { (it as NoteUpdaterImpl).database } }

    /** The tags DAO and the DAO of the tags' notes (`note_tags`), the database's own. */
    val tagDao: TagDao get() = database.tagDao
    val noteTagDao: TaskDataSource get() = database.noteTagDao

    fun getAll(order: SortOrder): Flow<List<Tag>> = tagDao.getAll(order)

    suspend fun insert(tag: Tag): Long = tagDao.insert(tag)

    suspend fun update(vararg tags: Tag) = tagDao.update(*tags)

    suspend fun delete(vararg tags: Tag) = tagDao.delete(*tags)

    /** Whether another tag than [tag] (a new one when null) already has [name]. */
    suspend fun existsOtherTag(name: String, tag: Tag?): Boolean = tagDao.existsOther(name, tag?.id ?: 0L)

    /** Sets the tags of [note] to note.tags; with [shouldSync] a change marks the note modified for the next sync. */
    suspend fun setTags(note: Note, shouldSync: Boolean = true) {
        suspendCoroutineUninterceptedOrReturn<Any?> { updateTags(note, shouldSync, it) }
    }

    /**
     * `suspend fun updateTags(note, shouldSync)` as its state machine (frame UpdateTagsContinuation, with its
     * label): reads the note's stored tags, adds the joins of the new ones, removes those of the
     * dropped ones, then, with [shouldSync] and a change, stores the note with a new modified date.
     */
    fun updateTags(note: Note?, shouldSync: Boolean, continuation: Continuation<Any?>): Any? {
        val frame = if (continuation is UpdateTagsContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.also { it.label -= Int.MIN_VALUE }
        } else {
            UpdateTagsContinuation(this, continuation)
        }
        var value = frame.result
        while (true) {
            ResultUtils.throwOnFailure(value)
            when (frame.label) {
                0 -> {
                    frame.note = note!!
                    frame.hasChanges = shouldSync
                    frame.newTags = note.tags.toTypedArray()
                    frame.label = 1
                    value = call(frame) { tagDao.getByNote(note.id) }
                    if (value === COROUTINE_SUSPENDED) return value
                }
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    frame.storedTags = ArrayList(value as List<Tag>)
                    val oldIds = frame.storedTags.map { (it as Tag).id }.toSet()
                    val newIds = frame.newTags.map { it.id }.toSet()
                    frame.addedTags = frame.newTags.filter { it.id !in oldIds }
                    frame.removedTags = frame.storedTags.filter { (it as Tag).id !in newIds }
                    frame.hasChanges = frame.hasChanges && (frame.addedTags.isNotEmpty() || frame.removedTags.isNotEmpty())
                    @Suppress("UNCHECKED_CAST")
                    frame.tagsBuffer = (frame.addedTags as Collection<Tag>).toTypedArray()
                    frame.index = 0
                    frame.count = frame.tagsBuffer.size
                    frame.label = 2
                }
                // Added tags, one join per call; the index moves on before the call, so a resume goes on with the next.
                2 -> if (frame.index < frame.count) {
                    val tag = frame.tagsBuffer[frame.index++]
                    value = call(frame) { noteTagDao.insert(NoteTagJoin(tag.id, frame.note.id)) }
                    if (value === COROUTINE_SUSPENDED) return value
                } else {
                    @Suppress("UNCHECKED_CAST")
                    frame.tagsBuffer = (frame.removedTags as Collection<Tag>).toTypedArray()
                    frame.removeIndex = 0
                    frame.removeCount = frame.tagsBuffer.size
                    frame.label = 3
                }
                3 -> if (frame.removeIndex < frame.removeCount) {
                    val tag = frame.tagsBuffer[frame.removeIndex++]
                    value = call(frame) { noteTagDao.delete(NoteTagJoin(tag.id, frame.note.id)) }
                    if (value === COROUTINE_SUSPENDED) return value
                } else {
                    frame.label = 4
                    if (frame.hasChanges) {
                        val changed = frame.note.copy(modifiedDate = Instant.now().epochSecond)
                        value = NoteUpdater.update(updater, arrayOf(changed), frame)
                        if (value === COROUTINE_SUSPENDED) return value
                    }
                }
                4 -> return Unit
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    /** Runs [block] with [frame] as its completion: its result, or COROUTINE_SUSPENDED. */
    private fun call(frame: Continuation<Any?>, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(frame)
}
