package org.qosp.notes.ui.media

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.data.model.Attachment
import unnamed.CoroutineBlock
import unnamed.NoteUpdater

/** Shows the media attached to the note EXTRA_NOTE_ID, kept current while the note changes. */
class MediaActivity : AppCompatActivity() {
    lateinit var holder: MediaHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holder = MediaHolder(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL })
        setContentView(ScrollView(this).apply { addView(holder.container) })
        val noteId = intent.getLongExtra(EXTRA_NOTE_ID, 0L)
        val attachments = get<NoteUpdater>().getNote(noteId).map { it?.attachments.orEmpty() }
        // CoroutineBlock case 21 collects the attachments into the holder (CollectorLambda kind 10).
        @Suppress("UNCHECKED_CAST")
        val block = CoroutineBlock(attachments, null, this, holder, 21) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(block = block)
    }

    /** Called for each new list of the note's attachments. */
    fun showMedia(holder: MediaHolder, attachments: List<Attachment>) = holder.bind(attachments)

    companion object {
        const val EXTRA_NOTE_ID = "noteId"
    }
}
