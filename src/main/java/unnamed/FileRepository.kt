package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The app's attachment files: those it keeps itself are in files/media (handed out as content
 * Uris of its FileProvider, whose last segment is the file name); [notes] tells which are used.
 */
class FileRepository(val context: Context, val notes: NoteUpdater) {
    val folder: File get() = File(context.filesDir, "media")

    /** Deletes the media files that no note (in the bin or not) has as an attachment. */
    suspend fun purge() {
        val used = notes.getAllNotes().first()
            .flatMap { note -> note.attachments.mapNotNull { attachment -> Uri.parse(attachment.path).lastPathSegment } }
            .toSet()
        withContext(Dispatchers.IO) {
            folder.listFiles()?.filter { it.isFile && it.name !in used }?.forEach { it.delete() }
        }
    }
}
