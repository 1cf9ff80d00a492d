/*
 * Runs two editor sessions through the toolbar of a real EditorFragment: formatting, undo and
 * redo, the link, table and image dialogs, checklist rows and a colour pick. It checks the editor
 * text after each step and the saved notes along the way. openEditor navigates and takes the
 * fragment from the nav host, and savedNotes polls the repository, running the main looper between
 * reads, until a condition holds. Dialog fragments are found among the editor's child fragments
 * and confirmed through their positive buttons.
 */
package org.qosp.notes.ui.editor

import android.content.DialogInterface
import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteColor
import org.qosp.notes.data.model.NoteTask
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SortMethod
import unnamed.MarkdownTextDialog
import unnamed.MarkdownTextInputDialog
import unnamed.NoteUpdater
import unnamed.TextInputDialogFragment

/** From the main screen, a user writes a markdown note and a checklist in the editor; both are saved. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openEditor(main: MainActivity): EditorFragment {
        // The fragment is looked up only after idling, once navigation has been carried out.
        main.getNavigator().navigate(R.id.fragment_editor)
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as EditorFragment
    }

    /** The saved notes, once [done] holds for them (saving runs on Room's threads). */
    private fun savedNotes(done: (List<Note>) -> Boolean): List<Note> {
        val notes = GlobalContext.get().get<NoteUpdater>()
        // Runs up to 100 rounds of idle, read and 20 ms sleep; if done never holds, the last read
        // is returned and the caller's assertion reports it.
        repeat(100) {
            idle()
            val all = runBlocking { notes.getAll(SortMethod.TITLE_ASC).first() }
            if (done(all)) return all
            Thread.sleep(20)
        }
        return runBlocking { notes.getAll(SortMethod.TITLE_ASC).first() }
    }

    @Test
    fun writesFormatsAndSavesNotes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editor = openEditor(main)
        val b = editor.binding
        // Each tap runs a toolbar action, then idles so its result is in the text before the next
        // check.
        val tap = { id: Int -> b.toolbar.menu.performIdentifierAction(id, 0).also { idle() } }

        b.editTextTitle.setText("Shopping")
        b.editText.setText("milk")
        b.editText.setSelection(0, 4)
        // Bold wraps the selected "milk" in double asterisks.
        tap(R.id.bold)
        assertEquals("**milk**", b.editText.text.toString())
        // Two undos are needed to get back to "milk": bold's two markers are undone one at a time,
        // as the redo steps below show with "**milk" and then "**milk**".
        tap(R.id.action_undo)
        tap(R.id.action_undo)
        assertEquals("milk", b.editText.text.toString())
        tap(R.id.action_redo)
        assertEquals("**milk", b.editText.text.toString())
        tap(R.id.action_redo)
        assertEquals("**milk**", b.editText.text.toString())
        // After the last redo there is nothing left to redo, so the item is disabled.
        assertEquals(false, b.toolbar.menu.findItem(R.id.action_redo).isEnabled)
        // Heading prefixes the line with "# ".
        tap(R.id.heading)
        assertEquals("# **milk**", b.editText.text.toString())

        b.editText.text!!.append("\nsee ")
        // Puts the cursor at the end, so the link lands after "see ".
        b.editText.setSelection(b.editText.length())
        tap(R.id.action_insert_link)
        // single() fails if the link dialog wasn't shown, or was shown more than once.
        val dialog = editor.childFragmentManager.fragments.filterIsInstance<MarkdownTextDialog>().single()
        dialog.textInput.setText("shop")
        dialog.urlInput.setText("https://example.org")
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val content = "# **milk**\nsee [shop](https://example.org)"
        // The link dialog writes [text](url) at the cursor.
        assertEquals(content, b.editText.text.toString())
        // The first note is saved while the editor is still open.
        assertEquals(listOf("Shopping" to content), savedNotes { it.singleOrNull()?.content == content }.map { it.title to it.content })

        // Leaves the first note, then opens a fresh editor for the second one.
        main.onSupportNavigateUp()
        idle()
        val lists = openEditor(main)
        val l = lists.binding
        l.editTextTitle.setText("Chores")
        l.toolbar.menu.performIdentifierAction(R.id.action_insert_table, 0)
        idle()
        val table = lists.childFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single()
        // The two fields hold 2 and 1; the table below has two columns and one body row under its
        // header and separator.
        table.binding().textInput.setText("2")
        table.binding().editText.setText("1")
        (table.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("|   |   |\n|---|---|\n|   |   |", l.editText.text.toString())
        l.toolbar.menu.performIdentifierAction(R.id.action_add_task, 0)
        l.toolbar.menu.performIdentifierAction(R.id.action_add_task, 0)
        idle()
        // Unspecified measure, then a 1000 by 1000 layout, gives the task rows real positions to
        // look up.
        l.recyclerTasks.measure(0, 0)
        l.recyclerTasks.layout(0, 0, 1000, 1000)
        // The second row, at adapter position 1, is the one edited and ticked.
        val row = l.recyclerTasks.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<android.widget.EditText>(R.id.edit_text_task)!!.setText("dishes")
        row.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        // Waits for the Chores note whose last task is ticked, then picks it out of the saved
        // notes.
        val chores = savedNotes { notes -> notes.any { it.title == "Chores" && it.taskList.lastOrNull()?.isDone == true } }.first { it.title == "Chores" }
        // Adding tasks turned the note into a list.
        assertEquals(true, chores.isList)
        // The first row stays empty and unticked with id 0; the edited row has id 1.
        assertEquals(listOf(NoteTask(0, "", false), NoteTask(1, "dishes", true)), chores.taskList)
    }

    @Test
    fun insertsAnImageAndColoursTheNote() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editor = openEditor(main)
        val b = editor.binding
        b.editTextTitle.setText("Trip")
        b.editText.setText("sea")
        // Selects "sea", the whole text.
        b.editText.setSelection(0, 3)
        b.toolbar.menu.performIdentifierAction(R.id.action_insert_image, 0)
        idle()
        val image = editor.childFragmentManager.fragments.filterIsInstance<MarkdownTextInputDialog>().single()
        // The selected text fills the image dialog's text field.
        assertEquals("sea", image.textInput.text.toString())
        image.urlInput.setText("a.png")
        (image.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The image markdown uses a fixed alt text, with the dialog's text in quotes as the title
        // after the URL.
        assertEquals("![alt text](a.png \"sea\")", b.editText.text.toString())

        b.toolbar.menu.performIdentifierAction(R.id.action_change_color, 0)
        idle()
        val colours = ShadowDialog.getLatestDialog() as AlertDialog
        // The colour list is indexed by NoteColor ordinal, so Green's ordinal serves as both the
        // position and the id clicked.
        val green = NoteColor.Green.ordinal
        // performItemClick needs a row view, so the adapter's own view for that position is
        // passed.
        colours.listView.performItemClick(colours.listView.adapter.getView(green, null, colours.listView), green, green.toLong())
        idle()
        // The picked colour reaches the saved note.
        assertEquals(NoteColor.Green, savedNotes { it.singleOrNull()?.color == NoteColor.Green }.single().color)
    }
}
