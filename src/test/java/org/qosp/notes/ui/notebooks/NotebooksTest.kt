package org.qosp.notes.ui.notebooks

import android.app.AlertDialog.BUTTON_POSITIVE
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NoteFileRepository
import unnamed.NotebookFragmentFactory

/** Notebooks: the dialog refuses a taken name and renames; a deleted notebook goes. */
@RunWith(RobolectricTestRunner::class)
class NotebooksTest {
    @After
    fun stop() = stopKoin()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun notebooksAreMadeRenamedAndDeleted() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notebooks = GlobalContext.get().get<NoteFileRepository>()
        suspend fun all() = createFlow(notebooks.dao.database, false, arrayOf("notebooks")) { c ->
            c.prepare("SELECT notebookName FROM notebooks ORDER BY id").use { s -> buildList { while (s.step()) add(s.getText(0)) } }
        }.first()

        val work = notebooks.insertNotebook(Notebook("Work")) as Long
        val home = notebooks.insertNotebook(Notebook("Home")) as Long

        // A third notebook named "Home" is refused: the dialog stays, with the error on its field.
        val create = NotebookFragmentFactory.newInstance(null)
        create.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        create.nameField.setText("Home")
        (create.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        waitFor { create.nameField.error != null }
        assertTrue(create.dialog!!.isShowing)
        create.dismiss()

        val rename = NotebookFragmentFactory.newInstance(Notebook("Work", work))
        rename.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Work", rename.nameField.text.toString())
        rename.nameField.setText("Office")
        (rename.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        waitFor { rename.dialog == null }
        assertEquals(listOf("Office", "Home"), all())

        notebooks.deleteNotebooks(arrayOf(Notebook("Home", home)))
        assertEquals(listOf("Office"), all())
    }
}
