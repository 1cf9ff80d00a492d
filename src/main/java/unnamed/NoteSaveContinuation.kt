package unnamed

import org.qosp.notes.data.model.Note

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

    override fun g(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ge0?
        return (n(p2 as yc0?, scope) as NoteSaveContinuation).q(dg4.a)
    }

    override fun n(completion: yc0?, value: Any?): yc0 =
        NoteSaveContinuation(
            delayMillis, completion, repository, notebookId, title, content, categories, pinned,
        )

    override fun q(result: Any?): Any? {
        val suspended = he0.COROUTINE_SUSPENDED
        val noteUpdater: NoteUpdater?
        val syncable: Any?
        when (label) {
            0 -> {
                xv.K0(result)
                // A positive value is returned without inserting a note.
                if (delayMillis > 0L) return delayMillis
                val editor = repository
                noteUpdater = editor.updater
                val store = editor.preferences.store
                val values = DecodeState.values()
                // The default DecodeState is preferred, then the first constant. A DecodeState
                // with no constants throws EmptyEnumException.
                var selected: DecodeState? = values.firstOrNull { it.isDefault() }
                if (selected == null) {
                    selected = values.firstOrNull()
                        ?: throw EmptyEnumException(DecodeState::class.java.simpleName)
                }
                val data = store.b()
                val handler = FlowLambda(3, null, 0)
                val guarded = nl(3, data, handler)
                val mapped = DefaultValueFlow(guarded, selected, 4)
                // The updater goes into a field because the local is lost if i03.C suspends; label
                // 1 reads it back.
                updater = noteUpdater
                label = 1
                syncable = i03.C(mapped, this)
                if (syncable == suspended) return suspended
            }
            1 -> {
                noteUpdater = updater
                xv.K0(result)
                syncable = result
            }
            // Label 2 passes the update's result through as the result of the whole call.
            2 -> {
                xv.K0(result)
                return result
            }
            else -> {
                kg.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Only a stored value of NO marks the new note as not syncable; any other value leaves it
        // syncable.
        val notSyncable = syncable == DecodeState.NO
        val note = Note(
            title, content, pinned, null, false, false, false, false, false,
            notSyncable, false, false, 0L, 0L, null, categories, null, notebookId, 0L,
            null, null, 1932792, null,
        )
        // The field is cleared before the last call so the frame no longer holds the updater.
        updater = null
        label = 2
        val inserted = NoteUpdater.update(noteUpdater, note, this)
        if (inserted != suspended) return inserted
        return suspended
    }
}
