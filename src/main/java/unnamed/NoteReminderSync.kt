package unnamed

import java.time.Instant
import org.qosp.notes.data.model.Note

class NoteReminderSync(
    private val notes: Array<Note>,
    private val holder: NotesHolder,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val fileStorage = holder.fileStorage
        for (note in notes) {
            // Kept before copying, since the copy's id is reset to 0 and the old id is needed to
            // carry links over.
            val id = note.id
            // Store the note again as a new entry, then carry the old entry's links over to it
            val copy = note.copy(
                id = 0L,
                creationDate = Instant.now().epochSecond,
                modifiedDate = Instant.now().epochSecond,
                deletionDate = if (note.isDeleted) Instant.now().epochSecond else null,
            )
            val uri = holder.noteUpdater.update(copy)
            unique(SyncRequest(1, uri, id), holder.noteSearchIndex.dao.database, false, true)
            unique(SyncRequest(2, uri, id), fileStorage.dao.database, false, true)
            // Reminders are read for the new entry only after both link requests have run.
            for (reminder in awaitFirst(fileStorage.read(uri))) {
                holder.reminderScheduler.schedule(reminder.id, reminder.date, reminder.noteId)
            }
        }
    }
}
