package org.qosp.notes.ui.editor

import android.net.Uri
import androidx.lifecycle.ViewModel

/** What outlives the camera app's round trip (kept by the activity): the file a photo is taken into. */
class CaptureState : ViewModel() {
    @JvmField var pendingUri: Uri? = null
}
