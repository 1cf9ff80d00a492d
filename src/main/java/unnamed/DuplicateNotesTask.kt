package unnamed

import androidx.room.util.performSuspending
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.qosp.notes.data.model.Note

class DuplicateNotesTask(
    private val notes: Array<Note>,
    private val holder: NoteActionsModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
            val newId = holder.updater.insertNote(copy)
            // Tags and reminders are in the one app database.
            performSuspending(fileStorage.dao.database, false, true, SyncRequest(1, newId, id))
            performSuspending(fileStorage.dao.database, false, true, SyncRequest(2, newId, id))
            // Reminders are read for the new entry only after both link requests have run.
            for (reminder in fileStorage.getRemindersForNote(newId).first()) {
                holder.reminderScheduler.scheduleAlarm(reminder.id, reminder.date, reminder.noteId)
            }
        }
    }
}
