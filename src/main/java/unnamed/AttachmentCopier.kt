/*
 * Reads the note once, repoints each attachment whose path equals the old path to the new path,
 * and saves it with modifiedDate set to now in epoch seconds; a missing note is skipped.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.flow.first

suspend fun NoteUpdaterHolder.copyAttachments(
    noteId: Long,
    oldAttachmentPath: String,
    newAttachmentPath: String
) {
    val note = noteRepository.getNote(noteId).first()
    if (note != null) {
        val attachments = note.attachments.map {
            if (it.path == oldAttachmentPath) {
                it.copy(path = newAttachmentPath)
            } else it
        }
        noteRepository.insertNote(note.copy(modifiedDate = Instant.now().epochSecond, attachments = attachments))
    }
}
