package org.qosp.notes.ui.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.data.model.Attachment
import unnamed.CoroutineBlock
import unnamed.NoteUpdater
import unnamed.PlayerHolder
import unnamed.TaggedHolder

/**
 * Shows one attachment (EXTRA_ATTACHMENT): an image, or audio and video played with media3's
 * ExoPlayer (a tap plays or pauses; after the end, plays again). Without one, shows the media
 * attached to the note EXTRA_NOTE_ID, kept current while the note changes.
 */
class MediaActivity : AppCompatActivity(), PlayerHolder {
    lateinit var holder: MediaHolder
    private var exoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attachment = attachmentExtra()
        if (attachment != null) {
            setContentView(viewFor(attachment))
            return
        }
        holder = MediaHolder(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL })
        setContentView(ScrollView(this).apply { addView(holder.container) })
        val noteId = intent.getLongExtra(EXTRA_NOTE_ID, 0L)
        val attachments = get<NoteUpdater>().getNote(noteId).map { it?.attachments.orEmpty() }
        // CoroutineBlock case 21 collects the attachments into the holder (CollectorLambda kind 10).
        @Suppress("UNCHECKED_CAST")
        val block = CoroutineBlock(attachments, null, this, holder, 21) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(block = block)
    }

    private fun attachmentExtra(): Attachment? =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(EXTRA_ATTACHMENT, Attachment::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_ATTACHMENT)

    private fun viewFor(attachment: Attachment): View {
        val uri = Uri.parse(attachment.path)
        if (attachment.type == Attachment.Type.IMAGE) {
            return ImageView(this).apply {
                adjustViewBounds = true
                setImageURI(uri)
                contentDescription = attachment.description
            }
        }
        // The renderers (TaggedHolder kind 7) and data sources (kind 13, http over media3's default) of this activity.
        val mediaSources = DefaultMediaSourceFactory(TaggedHolder(this, DefaultHttpDataSource.Factory()) as DataSource.Factory)
        val player = ExoPlayer.Builder(this, TaggedHolder(this), mediaSources).build()
        exoPlayer = player
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        val view = if (attachment.type == Attachment.Type.VIDEO) {
            SurfaceView(this).also { player.setVideoSurfaceView(it) }
        } else {
            TextView(this).apply { text = attachment.fileName.ifEmpty { attachment.path } }
        }
        view.setOnClickListener {
            // After the end, a tap plays again from the start.
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
            if (player.isPlaying) player.pause() else player.play()
        }
        return view
    }

    /** The player of the audio or video shown; null for an image or a note's media list. */
    override fun getPlayer(): Player? = exoPlayer

    override fun release() {
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    /** Called for each new list of the note's attachments. */
    fun showMedia(holder: MediaHolder, attachments: List<Attachment>) = holder.bind(attachments)

    companion object {
        const val EXTRA_NOTE_ID = "noteId"
        const val EXTRA_ATTACHMENT = "attachment"

        fun intent(context: Context, attachment: Attachment): Intent =
            Intent(context, MediaActivity::class.java).putExtra(EXTRA_ATTACHMENT, attachment)
    }
}
