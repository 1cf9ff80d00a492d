package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.documentfile.provider.DocumentFile
import org.qosp.notes.components.backup.Backup

/**
 * The folder picked for an export of selected notes: the notes that NoteActionsModel.pendingNotes
 * holds are written there as a backup file, with their tags.
 */
class ExportCallback(private val fragment: NoteListFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val folder = result ?: return
        val context = fragment.requireContext()
        val file = DocumentFile.fromTreeUri(context, folder)?.createFile("application/zip", "notes_export.zip") ?: return
        val notes = fragment.getActionsModel().pendingNotes
        val backup = Backup(Backup.VERSION, notes, listOf(), notes.flatMap { it.tags }.distinct())
        context.contentResolver.openOutputStream(file.uri)?.use { backup.write(it) }
    }
}
