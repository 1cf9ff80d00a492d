package org.qosp.notes.ui.media

import org.qosp.notes.wav
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.data.MediaStorage
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.editor.EditorFragment
import org.qosp.notes.ui.recorder.RecorderState
import org.qosp.notes.ui.recorder.RecordingFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.SortMethod
import unnamed.NoteUpdater

/**
 * A user attaches a picked file and a photo to a note, shares a file with the app as a new note,
 * opens an image and an audio attachment in the media viewer, and records audio into the note
 * (Robolectric's MediaRecorder). Native graphics: the legacy
 * shadows can't decode an image from a content Uri's file descriptor (ImageView.setImageURI).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest {
    @After
    fun stop() = stopKoin()

    /** Idles the main looper until [value] gives something (IO work runs on other threads). */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(25)
        }
        return value()!!
    }

    private fun editorOf(main: MainActivity) = await {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment as? EditorFragment
    }

    /** The saved notes once [done] holds; read off the main thread, which keeps idling. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun savedNotes(done: (List<Note>) -> Boolean): List<Note> = await {
        val read = GlobalScope.async(Dispatchers.IO) { GlobalContext.get().get<NoteUpdater>().getAll(SortMethod.TITLE_ASC).first() }
        await { read.takeIf { it.isCompleted }?.getCompleted() }.takeIf(done)
    }

    /** A file of the app's media folder as the user's document; its content Uri. */
    private fun document(name: String, bytes: ByteArray) = RuntimeEnvironment.getApplication().let {
        val file = File(MediaStorage.folder(it), name).apply { writeBytes(bytes) }
        MediaStorage.uriFor(it, file)
    }

    @Test
    fun attachesSharesAndShowsMedia() {
        listOf("txt" to "text/plain", "jpg" to "image/jpeg", "wav" to "audio/x-wav", "mp3" to "audio/mpeg").forEach { (ext, type) ->
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(ext, type)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_editor)
        val editor = editorOf(main)
        editor.binding.editTextTitle.setText("Trip")
        val menu = editor.binding.toolbar.menu

        // A picked document.
        val picked = document("list.txt", "tickets".toByteArray())
        menu.performIdentifierAction(R.id.action_attach_file, 0)
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))

        // A photo: the camera app writes a (generated) image into the Uri it is given.
        menu.performIdentifierAction(R.id.action_take_photo, 0)
        val camera = await { shadowOf(main).nextStartedActivityForResult }.intent
        val output = camera.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(MediaStorage.folder(main), output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent())

        val note = savedNotes { notes -> notes.singleOrNull()?.attachments?.size == 2 }.single()
        assertEquals(listOf(Attachment.Type.GENERIC to "list.txt", Attachment.Type.IMAGE to output.lastPathSegment),
            note.attachments.map { it.type to it.fileName })
        val grid = editor.binding.recyclerAttachments
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        assertEquals(2, grid.adapter!!.itemCount)
        val cell = grid.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        assertNotNull((cell.getChildAt(0) as ImageView).drawable)

        // A file shared with the app opens the editor on a new note with a copy of it.
        val shared = document("song.wav", wav())
        val share = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shared)
        val sharedTo = Robolectric.buildActivity(MainActivity::class.java, share).setup().get()
        val newNote = await { editorOf(sharedTo).noteEditor.note.takeIf { it.attachments.isNotEmpty() } }
        val audio = newNote.attachments.single()
        assertEquals(Attachment.Type.AUDIO, audio.type)
        // The copy sits beside the original in the media folder, so its name gets a time prefix.
        assertTrue(audio.fileName, audio.fileName.matches(Regex("\\d+_song\\.wav")))
        assertNotEquals(shared.toString(), audio.path)

        // The media viewer lists the note's media, shows the photo and gets the recording ready to play.
        val list = Intent(main, MediaActivity::class.java).putExtra(MediaActivity.EXTRA_NOTE_ID, note.id)
        val media = Robolectric.buildActivity(MediaActivity::class.java, list).setup().get().holder.container
        await { media.takeIf { it.childCount == 2 } }
        assertEquals("list.txt", (media.getChildAt(0) as TextView).text.toString())
        assertNotNull((media.getChildAt(1) as ImageView).drawable)
        val image = Robolectric.buildActivity(MediaActivity::class.java, MediaActivity.intent(main, note.attachments[1])).setup().get()
        val imageView = image.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ImageView
        assertNotNull(imageView.drawable)
        val player = Robolectric.buildActivity(MediaActivity::class.java, MediaActivity.intent(main, audio)).setup().get()
        assertEquals(audio.path, player.getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNotEquals(Player.STATE_IDLE, player.getPlayer()!!.playbackState)
        player.finish()

        // A recording: the recorder opens over the editor, records once the microphone is allowed,
        // and its stop button (DialogClickListener) attaches the file to the note.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        menu.performIdentifierAction(R.id.action_record_audio, 0)
        val recorder = await {
            editor.parentFragmentManager.fragments.filterIsInstance<RecordingFragment>().singleOrNull()
                ?.takeIf { it.session?.state == RecorderState.RECORDING }
        }
        (recorder.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val recorded = savedNotes { notes -> notes.single { it.id == note.id }.attachments.size == 3 }
            .single { it.id == note.id }.attachments.last()
        assertEquals(Attachment.Type.AUDIO, recorded.type)
        assertTrue(recorded.fileName, recorded.fileName.matches(Regex("audio_\\d+\\.mp3")))
    }
}
