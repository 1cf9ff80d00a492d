package org.qosp.notes.sync

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.qosp.notes.data.model.Note
import unnamed.CloudProvider
import unnamed.SyncEndpoint
import unnamed.SyncResult

/**
 * The notes kept as files in a folder the user picked (a storage tree URI, or a file: URI): one
 * markdown file per note, named after its title; the file's text is the content and its
 * modification time the note's date. A note's remote id is its file's URI.
 */
class StorageEndpoint(val context: Context, val folderUri: Uri) : SyncEndpoint {
    override val provider = CloudProvider.FILE_STORAGE

    private val folder: DocumentFile
        get() = if (folderUri.scheme == ContentResolver.SCHEME_FILE) DocumentFile.fromFile(File(folderUri.path!!))
        else DocumentFile.fromTreeUri(context, folderUri) ?: throw IllegalArgumentException("Not a folder: $folderUri")

    override suspend fun list() = withContext(Dispatchers.IO) {
        // A folder that can't be read (gone, or its permission lost) lists nothing; the sync ends
        // with an error instead of taking its notes as deleted there.
        if (!folder.canRead()) throw java.io.IOException("Cannot read $folderUri")
        folder.listFiles().filter { it.isFile && it.name.orEmpty().let { n -> n.endsWith(EXTENSION) || !n.contains('.') } }
            .map { file -> SyncResult(file.uri.toString(), read(file.uri), titleOf(file), file.lastModified() / 1000) }
    }

    override suspend fun create(note: Note) = withContext(Dispatchers.IO) {
        val uri = if (folderUri.scheme == ContentResolver.SCHEME_FILE) {
            Uri.fromFile(File(folderUri.path!!, fileName(note)).also { it.createNewFile() })
        } else {
            folder.createFile(MIME_TYPE, fileName(note))?.uri ?: throw java.io.IOException("Cannot create a file in $folderUri")
        }
        write(uri, note)
    }

    override suspend fun update(note: Note, remote: SyncResult) = withContext(Dispatchers.IO) {
        write(Uri.parse(remote.id), note)
    }

    override suspend fun delete(remote: SyncResult) {
        val uri = Uri.parse(remote.id)
        withContext(Dispatchers.IO) {
            if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!).delete()
            else DocumentFile.fromSingleUri(context, uri)?.delete()
        }
    }

    private fun fileName(note: Note) = note.title.ifBlank { "untitled" }.replace('/', '_') + EXTENSION

    private fun titleOf(file: DocumentFile) = file.name.orEmpty().removeSuffix(EXTENSION)

    private fun read(uri: Uri): String =
        if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!).readText()
        else context.contentResolver.openInputStream(uri)!!.use { it.reader().readText() }

    private fun write(uri: Uri, note: Note): SyncResult {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            var file = File(uri.path!!)
            // A renamed note renames its file, which changes its URI.
            val named = File(file.parentFile, fileName(note))
            if (named != file && !named.exists() && file.renameTo(named)) file = named
            file.writeText(note.content)
            // A plain file takes the note's date, so that both sides keep one date.
            file.setLastModified(note.modifiedDate * 1000)
            return SyncResult(Uri.fromFile(file).toString(), note.content, file.name.removeSuffix(EXTENSION), file.lastModified() / 1000)
        }
        context.contentResolver.openOutputStream(uri, "wt")!!.use { it.write(note.content.toByteArray()) }
        val file = DocumentFile.fromSingleUri(context, uri)!!
        return SyncResult(uri.toString(), note.content, titleOf(file), file.lastModified() / 1000)
    }

    companion object {
        const val MIME_TYPE = "text/markdown"
        const val EXTENSION = ".md"
    }
}
