package org.qosp.notes.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File

/**
 * The app's own media files (photos taken, files shared with the app) in files/media, handed out
 * as content Uris of the app's FileProvider (res/xml/file_paths.xml).
 */
object MediaStorage {
    fun folder(context: Context): File = File(context.filesDir, "media").apply { mkdirs() }

    /** A new file name in the media folder, unique by the current time. */
    fun newFile(context: Context, prefix: String, extension: String): File =
        File(folder(context), "${prefix}_${System.currentTimeMillis()}.$extension")

    fun uriFor(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    /**
     * Copies the file behind [uri] (a file shared with the app) into the media folder, keeping its
     * name; null when it cannot be read.
     */
    fun copyIn(context: Context, uri: Uri): Uri? = runCatching {
        val resolver = context.contentResolver
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment ?: "file"
        val target = File(folder(context), name).takeUnless { it.exists() }
            ?: File(folder(context), "${System.currentTimeMillis()}_$name")
        val input = resolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        uriFor(context, target)
    }.getOrNull()
}
