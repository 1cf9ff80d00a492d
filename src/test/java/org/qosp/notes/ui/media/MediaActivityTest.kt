package org.qosp.notes.ui.media

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NoteUpdater

/** The media screen lists the attachments of the note it is opened for. */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun showsTheNotesAttachments() {
        val notes = GlobalContext.get().get<NoteUpdater>()
        val attachment = Attachment(type = Attachment.Type.GENERIC, path = "file:///tmp/doc.pdf", fileName = "doc.pdf")
        val id = runBlocking { notes.insertNote(Note(title = "with a file", attachments = listOf(attachment))) }

        val intent = Intent().putExtra(MediaActivity.EXTRA_NOTE_ID, id)
        val activity = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
        val container = activity.holder.container
        repeat(100) {
            if (container.childCount == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertEquals("doc.pdf", (container.getChildAt(0) as TextView).text.toString())
    }
}
