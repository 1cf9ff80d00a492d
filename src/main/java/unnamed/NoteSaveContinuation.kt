/*
 * Runs the editor's save as a suspend lambda whose progress is kept in label. Step 0 either
 * returns an existing id at once or reads the NewNotesSyncable setting from the preferences
 * DataStore and waits for its first value. Step 1 takes that value back from result and builds the
 * Note. Step 2 receives the outcome of NoteUpdater.insertNote and returns it. The updater read in
 * step 0 reaches step 1 through the updater field, because a suspension drops every local.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST", "UNREACHABLE_CODE")

package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.NewNotesSyncable

/**
 * Saving in the editor: the note's id when it exists already (noteId > 0), else a new note
 * inserted with the given title, content, attachments, checklist flag and notebook, local-only
 * when new notes are set not to sync. Returns the id.
 */

class NoteSaveContinuation(
    val noteId: Long,
    completion: Continuation<Any?>?,
    val repository: NoteEditor,
    val notebookId: Long?,
    val title: String?,
    val content: String?,
    val attachments: List<*>?,
    val isList: Boolean,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the updater only while first() may be pending; it is cleared again before the insert
     * starts.
     */
    var updater: NoteUpdater? = null
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as Continuation<Any?>?, scope) as NoteSaveContinuation).invokeSuspend(Unit)
    }

    /**
     * The scope argument is dropped; only the constructor values carry over to the copy.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        NoteSaveContinuation(
            noteId, completion, repository, notebookId, title, content, attachments, isList,
        )

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val noteUpdater: NoteUpdater?
        val syncable: Any?
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // A positive value is returned without inserting a note.
                if (noteId > 0L) return noteId
                val editor = repository
                noteUpdater = editor.updater
                val store = editor.preferences.dataStore
                val values = NewNotesSyncable.values()
                // The default NewNotesSyncable is preferred, then the first constant. A NewNotesSyncable
                // with no constants throws NoSuchElementException.
                var selected: NewNotesSyncable? = values.firstOrNull { it.isDefault() }
                if (selected == null) {
                    selected = values.firstOrNull()
                        ?: throw NoSuchElementException(NewNotesSyncable::class.java.simpleName + " has no constants")
                }
                val data = store.data
                // A read error from the DataStore becomes empty preferences, so the mapping below
                // falls back to the chosen default instead of failing the save.
                val handler: suspend FlowCollector<Preferences>.(Throwable) -> Unit = { emit(emptyPreferences()) }
                val guarded = data.catch(handler)
                val fallback: NewNotesSyncable = selected
                // The stored string is compared with the constant names, under the key of
                // fallback. A missing key, or a name that matches no constant, yields fallback: a
                // stored "NO" selects NO, while nothing stored selects the default.
                val mapped = guarded.map { prefs -> values.firstOrNull { it.name == prefs[stringPreferencesKey(fallback.getKey())] } ?: fallback }
                // The updater goes into a field because the local is lost if first() suspends; label
                // 1 reads it back.
                updater = noteUpdater
                label = 1
                // If the first value is available without suspending it is used at once; otherwise
                // this continuation resumes at label 1.
                syncable = suspend { mapped.first() }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                if (syncable == suspended) return suspended
            }
            1 -> {
                noteUpdater = updater
                ResultUtils.throwOnFailure(result)
                // result now holds the NewNotesSyncable picked by the mapping.
                syncable = result
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                return result
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Only NO marks the new note local-only; every other constant leaves it syncable.
        val notSyncable = syncable == NewNotesSyncable.NO
        // A null title or content becomes an empty string, and null attachments become an empty
        // list.
        val note = Note(
            title = title.orEmpty(), content = content.orEmpty(), isList = isList,
            isLocalOnly = notSyncable, attachments = (attachments ?: listOf<Attachment>()) as List<Attachment>, notebookId = notebookId,
        )
        updater = null
        label = 2
        val inserted = suspend { noteUpdater!!.insertNote(note) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
        // Without a suspension the id comes straight back here; otherwise the resume at label 2
        // returns it after the failure check.
        if (inserted != suspended) return inserted
        return suspended
    }
}
