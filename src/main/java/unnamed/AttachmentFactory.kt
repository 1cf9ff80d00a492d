@file:JvmName("AttachmentFactory")

package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import org.qosp.notes.data.model.Attachment

/**
 * The attachment for a file the user picked or took with the camera: its type from the file's MIME
 * type, its path the URI, its file name the one the content provider gives (else the URI's last
 * segment).
 */
fun Attachment.Companion.fromUri(context: Context, uri: Uri): Attachment {
    val resolver = context.contentResolver
    val mimeType = resolver.getType(uri).orEmpty()
    val type = when {
        mimeType.startsWith("image/") -> Attachment.Type.IMAGE
        mimeType.startsWith("audio/") -> Attachment.Type.AUDIO
        mimeType.startsWith("video/") -> Attachment.Type.VIDEO
        else -> Attachment.Type.GENERIC
    }
    val name = runCatching {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }.getOrNull()
    return Attachment(type = type, path = uri.toString(), fileName = name ?: uri.lastPathSegment.orEmpty())
}
