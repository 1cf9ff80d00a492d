package unnamed

import org.qosp.notes.data.model.IdMapping
import org.qosp.notes.data.model.Note

/**
 * A note as a sync provider holds it: [id] is the Nextcloud note id, or the document URI of the
 * note's file in the local folder; [modifiedDate] is in epoch seconds like the local notes'.
 */
data class SyncResult(
    val id: String,
    val content: String,
    val title: String,
    val modifiedDate: Long,
) {
    /** The cloud_ids row that pairs this remote note with local note [localId]. */
    fun toIdMapping(localId: Long, provider: CloudProvider) = IdMapping(
        localNoteId = localId,
        remoteNoteId = if (provider == CloudProvider.NEXTCLOUD) id.toLongOrNull() else null,
        provider = provider,
        extras = null,
        isDeletedLocally = false,
        storageUri = if (provider == CloudProvider.FILE_STORAGE) id else null,
    )
}

/** [note] as this remote note has it: its title, content and date. */
fun SyncResult.applyTo(note: Note) = note.copy(title = title, content = content, modifiedDate = modifiedDate)
