@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST", "UNREACHABLE_CODE")

package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.NewNotesSyncable as DecodeState

/**
 * Saving in the editor: the note's id when it exists already (delayMillis > 0), else a new note
 * inserted with the given title, content, attachments, checklist flag and notebook, local-only
 * when new notes are set not to sync. Returns the id.
 */

class NoteSaveContinuation(
    val delayMillis: Long,
    completion: yc0?,
    val repository: NoteEditor,
    val notebookId: Long?,
    val title: String?,
    val content: String?,
    val categories: List<*>?,
    val pinned: Boolean,
) : l14(2, completion), lf1 {
    var updater: NoteUpdater? = null
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ge0?
        return (create(p2 as yc0?, scope) as NoteSaveContinuation).invokeSuspend(Unit)
    }

    override fun create(completion: yc0?, value: Any?): yc0 =
        NoteSaveContinuation(
            delayMillis, completion, repository, notebookId, title, content, categories, pinned,
        )

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val noteUpdater: NoteUpdater?
        val syncable: Any?
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // A positive value is returned without inserting a note.
                if (delayMillis > 0L) return delayMillis
                val editor = repository
                noteUpdater = editor.updater
                val store = editor.preferences.dataStore
                val values = DecodeState.values()
                // The default DecodeState is preferred, then the first constant. A DecodeState
                // with no constants throws NoSuchElementException.
                var selected: DecodeState? = values.firstOrNull { it.isDefault() }
                if (selected == null) {
                    selected = values.firstOrNull()
                        ?: throw NoSuchElementException(DecodeState::class.java.simpleName + " has no constants")
                }
                val data = store.data
                val handler: suspend FlowCollector<Preferences>.(Throwable) -> Unit = { emit(emptyPreferences()) }
                val guarded = data.catch(handler)
                val fallback: DecodeState = selected
                val mapped = guarded.map { prefs -> values.firstOrNull { it.name == prefs[stringPreferencesKey(fallback.getKey())] } ?: fallback }
                // The updater goes into a field because the local is lost if first() suspends; label
                // 1 reads it back.
                updater = noteUpdater
                label = 1
                syncable = suspend { mapped.first() }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                if (syncable == suspended) return suspended
            }
            1 -> {
                noteUpdater = updater
                ResultUtils.throwOnFailure(result)
                syncable = result
            }
            // Label 2 passes the update's result through as the result of the whole call.
            2 -> {
                ResultUtils.throwOnFailure(result)
                return result
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Only a stored value of NO marks the new note as not syncable; any other value leaves it
        // syncable.
        val notSyncable = syncable == DecodeState.NO
        val note = Note(
            title = title.orEmpty(), content = content.orEmpty(), isList = pinned,
            isLocalOnly = notSyncable, attachments = (categories ?: listOf<Attachment>()) as List<Attachment>, notebookId = notebookId,
        )
        // The field is cleared before the last call so the frame no longer holds the updater.
        updater = null
        label = 2
        val inserted = suspend { noteUpdater!!.insertNote(note) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
        if (inserted != suspended) return inserted
        return suspended
    }
}
