package org.qosp.notes.ui.media

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.preferences.MediaOpenMode
import org.qosp.notes.preferences.PreferenceRepository

/**
 * Opens a tapped attachment as the settings say: in MediaActivity, or in the app the system picks
 * for its type (ACTION_VIEW with read permission on its Uri) when media open in another app. A
 * file that is neither image, video nor audio always opens in another app.
 */
fun Fragment.openAttachment(attachment: Attachment) {
    viewLifecycleOwner.lifecycleScope.launch {
        val mode = get<PreferenceRepository>().get(MediaOpenMode.IN_APP).first()
        if (mode == MediaOpenMode.IN_APP && attachment.type != Attachment.Type.GENERIC) {
            startActivity(MediaActivity.intent(requireContext(), attachment))
            return@launch
        }
        val uri = Uri.parse(attachment.path)
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, requireContext().contentResolver.getType(uri) ?: "*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(view)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.message_no_app_for_attachment, Toast.LENGTH_SHORT).show()
        }
    }
}
