package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/** A screen that takes photos: the camera launcher and the model that makes the output file. */
interface CameraScreen {
    val cameraLauncher: ActivityResultLauncher<Any?>
    val logTag: String

    fun activityModel(): CameraOutputSource
}

/** Makes the file (its content Uri) that the camera app writes the photo to. */
interface CameraOutputSource {
    suspend fun prepareCameraOutput(): Uri?
}
