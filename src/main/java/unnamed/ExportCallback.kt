package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.documentfile.provider.DocumentFile
import org.qosp.notes.components.backup.BackupService

/**
 * The folder picked for an export of selected notes: BackupService writes the notes that
 * NoteActionsModel.pendingNotes holds there as a backup file, with their notebooks and tags, as a
 * backup of selected notes.
 */
class ExportCallback(private val fragment: NoteListFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val folder = result ?: return
        val context = fragment.requireContext()
        val file = DocumentFile.fromTreeUri(context, folder)?.createFile("application/zip", "notes_export.zip") ?: return
        val notes = fragment.getActionsModel().pendingNotes
        context.startService(
            Intent(context, BackupService::class.java)
                .putExtra(BackupService.ACTION, RestoreMode.BACKUP)
                .putExtra(BackupService.URI_EXTRA, file.uri)
                .putParcelableArrayListExtra(BackupService.NOTES, ArrayList(notes)),
        )
    }
}
