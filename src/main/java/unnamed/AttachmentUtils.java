package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.qosp.notes.data.MediaStorage;
import org.qosp.notes.data.model.Attachment;

/** The attachments' Uris, for sharing them (MultiFunction kind 5). */
public final class AttachmentUtils {
    /**
     * The attachment's Uri: its path when that is a Uri already, else the app's FileProvider Uri of
     * the file at the path; null for an attachment without a path.
     */
    public static Uri getUri(Attachment attachment, Context context) {
        String path = attachment.getPath();
        if (path.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() != null ? uri : MediaStorage.INSTANCE.uriFor(context, new File(path));
    }
}
