package org.qosp.notes.ui.recorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MediaStorage
import unnamed.SwitchingSuspendLambda

/**
 * Records an audio attachment: a new file is made (SwitchingSuspendLambda case 15), a recorder set
 * up for it, and the screen shows the recording's state and seconds.
 */
class RecordingFragment : Fragment() {
    val repository: Lazy<MediaStorage> = lazy { MediaStorage(requireContext().applicationContext) }
    @JvmField var session: RecordingSession? = null
    private var status: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).also { status = it }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        session = RecordingSession(lifecycleScope)
        lifecycleScope.launch(block = SwitchingSuspendLambda(15, null, this) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch { session?.elapsedFlow?.collect { updateRecordingUi() } }
    }

    override fun onDestroyView() {
        session?.stop(true)
        status = null
        super.onDestroyView()
    }

    /** Closes the recorder screen (the recording-stop dialog's last step). */
    @Suppress("UNUSED_PARAMETER")
    fun closeDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        findNavController().popBackStack()
    }

    fun updateRecordingUi() {
        val session = session ?: return
        status?.text = "${session.state.name.lowercase()} ${session.elapsedFlow.value}s"
    }
}
