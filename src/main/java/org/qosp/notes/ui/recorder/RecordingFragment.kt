package org.qosp.notes.ui.recorder

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.qosp.notes.R
import unnamed.DialogClickListener
import unnamed.DispatchingCallback
import unnamed.MediaStorage
import unnamed.SwitchingSuspendLambda

/**
 * The recorder dialog (nav destination fragment_recorder, opened from the editor): asks for the
 * microphone, records an audio file (SwitchingSuspendLambda case 15 makes the file and sets up
 * the recorder) and shows the recording's state and seconds. Its stop button, or the two-hour
 * limit, ends it through DialogClickListener; a kept recording goes to the editor as the fragment
 * result RESULT_KEY (a content Uri of the app's media folder).
 */
class RecordingFragment : DialogFragment() {
    val repository: Lazy<MediaStorage> = lazy { MediaStorage(requireContext().applicationContext) }
    @JvmField var session: RecordingSession? = null
    private var status: TextView? = null
    private var preparing: Job? = null

    // The microphone permission: granted starts the recording, refused closes the recorder
    // (DispatchingCallback case 19).
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), DispatchingCallback(19, this) as ActivityResultCallback<Boolean>)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = RecordingSession(lifecycleScope) { uri -> uri.path?.let(::deliver) }
        this.session = session
        preparing = lifecycleScope.launch(block = SwitchingSuspendLambda(15, null, this) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch {
            session.elapsedFlow.collect {
                updateRecordingUi()
                // The two-hour limit stopped the recording: close as the stop button does.
                if (session.state == RecorderState.STOPPED && this@RecordingFragment.session === session) {
                    DialogClickListener(6, this@RecordingFragment).onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                }
            }
        }
        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val padding = (24 * resources.displayMetrics.density).toInt()
        val status = TextView(requireContext()).apply { setPadding(padding, padding, padding, 0) }
        this.status = status
        updateRecordingUi()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.recorder_title)
            .setView(status)
            .setPositiveButton(R.string.action_stop_recording, DialogClickListener(6, this))
            .create()
    }

    /** Records once the recorder is set up. */
    fun startRecording() {
        lifecycleScope.launch {
            preparing?.join()
            session?.start()
            updateRecordingUi()
        }
    }

    override fun onDestroy() {
        session?.stop(true)
        status = null
        super.onDestroy()
    }

    /** Closes the recorder (DialogFragment's dismiss, as the recording-stop button's last step). */
    @Suppress("UNUSED_PARAMETER")
    fun closeDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) = if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

    fun updateRecordingUi() {
        val session = session ?: return
        status?.text = getString(R.string.recorder_status, session.state.name.lowercase(), session.elapsedFlow.value)
    }

    /** Hands the recorded file to the editor, as the app hands out its media: a content Uri. */
    private fun deliver(path: String) {
        val uri = org.qosp.notes.data.MediaStorage.uriFor(requireContext(), File(path))
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to uri))
    }

    companion object {
        const val RESULT_KEY = "RECORDING_RESULT"
    }
}
