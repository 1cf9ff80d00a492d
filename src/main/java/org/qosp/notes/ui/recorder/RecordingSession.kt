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
 * One audio recording: the recorder, the file it writes (outputUri, a file Uri) and the seconds
 * recorded so far, published in [elapsedFlow] each second (SwitchingSuspendLambda case 16) while
 * recording. A kept recording is handed to [onSaved].
 */
class RecordingSession(private val scope: CoroutineScope, private val onSaved: (Uri) -> Unit) {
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

    /**
     * Ends the recording: with [save], a recording that got data goes to onSaved; any other file
     * is deleted. Later calls find no file and do nothing more.
     */
    fun stop(save: Boolean) {
        ticker?.cancel()
        val recorded = recorder?.let { recorder ->
            // A recorder stopped before it got any data throws: then nothing usable was recorded.
            val stopped = state == RecorderState.RECORDING && runCatching { recorder.stop() }.isSuccess
            recorder.release()
            stopped
        } ?: false
        recorder = null
        state = RecorderState.STOPPED
        val uri = outputUri ?: return
        outputUri = null
        if (save && recorded) onSaved(uri) else uri.path?.let { File(it).delete() }
    }
}
