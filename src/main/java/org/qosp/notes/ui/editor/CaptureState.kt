package org.qosp.notes.ui.editor

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.qosp.notes.data.MediaStorage
import unnamed.CameraOutputSource

/**
 * What outlives the camera app's round trip (kept by the activity): the file a photo is taken into,
 * made in the app's media folder before the camera app starts.
 */
class CaptureState(application: Application) : AndroidViewModel(application), CameraOutputSource {
    @JvmField var pendingUri: Uri? = null

    override suspend fun prepareCameraOutput(): Uri {
        val context = getApplication<Application>()
        val uri = withContext(Dispatchers.IO) { MediaStorage.uriFor(context, MediaStorage.newFile(context, "IMG", "jpg")) }
        pendingUri = uri
        return uri
    }
}
