/*
 * Rebuilds the container from scratch for each attachment list it gets, so it can be called again
 * every time the list changes.
 */
package org.qosp.notes.ui.media

import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.qosp.notes.data.model.Attachment

/** The views of MediaActivity: one view per attachment, images shown, other files by name. */
class MediaHolder(val container: LinearLayout) {
    fun bind(attachments: List<Attachment>) {
        // Clearing first makes a new list replace the old views instead of being appended; an
        // empty list leaves the container empty.
        container.removeAllViews()
        attachments.forEach { attachment ->
            val view = if (attachment.type == Attachment.Type.IMAGE) {
                ImageView(container.context).apply {
                    adjustViewBounds = true
                    setImageURI(Uri.parse(attachment.path))
                    contentDescription = attachment.description
                }
            } else {
                // Shows the path when the file name is empty.
                TextView(container.context).apply { text = attachment.fileName.ifEmpty { attachment.path } }
            }
            // Views are added in list order, so the column follows the order of the attachments.
            container.addView(view)
        }
    }
}
