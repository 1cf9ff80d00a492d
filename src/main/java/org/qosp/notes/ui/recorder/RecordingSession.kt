package org.qosp.notes.ui.recorder

import android.media.MediaRecorder
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.SwitchingSuspendLambda
import java.io.File

enum class RecorderState { IDLE, INITIALIZED, RECORDING, STOPPED }

/**
 * One audio recording: the recorder, the file it writes (outputUri) and the seconds recorded so
 * far, published in [elapsedFlow] each second (SwitchingSuspendLambda case 16) while recording.
 */
class RecordingSession(private val scope: CoroutineScope) {
    var recorder: MediaRecorder? = null
    var outputUri: Uri? = null
    @JvmField var state = RecorderState.IDLE
    val elapsedFlow = MutableStateFlow<Any?>(0L)
    var elapsedSeconds = 0L
    private var ticker: Job? = null

    @Suppress("UNCHECKED_CAST")
    fun start() {
        val recorder = recorder ?: return
        recorder.prepare()
        recorder.start()
        state = RecorderState.RECORDING
        ticker = scope.launch(block = SwitchingSuspendLambda(16, null, this) as suspend CoroutineScope.() -> Unit)
    }

    /** Ends the recording; the file stays when [save] is true and is deleted otherwise. */
    fun stop(save: Boolean) {
        ticker?.cancel()
        recorder?.run {
            if (state == RecorderState.RECORDING) stop()
            release()
        }
        recorder = null
        state = RecorderState.STOPPED
        if (!save) outputUri?.path?.let { File(it).delete() }
    }
}
