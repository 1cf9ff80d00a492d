/*
 * Drives the notebook screens through Robolectric by building MainActivity (or LauncherActivity
 * first) and treating the nav host's primary navigation fragment as the screen on top. Each test
 * seeds notebooks, notes or preferences through repositories fetched from the Koin global context.
 * It then acts on views directly: it types into fields, clicks dialog buttons, long-presses rows
 * and runs toolbar menu actions. UI work is posted to the main looper and stored data lands later,
 * so every step idles the looper or polls with waitFor before it asserts. Each test ends with
 * stopKoin, so no global context is left for the next one.
 */
package org.qosp.notes.ui.notebooks

import android.app.AlertDialog.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.assertMadeAlike
import org.qosp.notes.waitFor
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.StartScreen
import org.qosp.notes.ui.editor.EditorFragment
import org.qosp.notes.ui.launcher.LauncherActivity
import org.qosp.notes.ui.main.MainFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActionNotebookToEditor
import unnamed.SortMethod
import unnamed.ExpandableInfoFragment
import unnamed.NoteFileRepository
import unnamed.NoteUpdater
import unnamed.NotebookFragmentArgs
import unnamed.NotebookFragmentFactory

/**
 * Notebooks: the dialog refuses a taken name, and renames from a row's sheet; a note made in a
 * notebook lists there; the notebooks screen selects all and deletes the selected notebooks; as the
 * start screen it leaves the drawer's Notes row working.
 */
@RunWith(RobolectricTestRunner::class)
class NotebooksTest {
    /**
     * Stopping Koin clears the global context that every repository here is fetched from.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun notebooksAreMadeRenamedAndDeleted() = runBlocking {
        // setup() runs the activity through create, start and resume, so its nav host and first
        // screen exist before the repository is fetched.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notebooks = GlobalContext.get().get<NoteFileRepository>()
        // Reads notebook names straight from the Room database in id order, going around the
        // repository. createFlow on the notebooks table emits query results, and first() takes the
        // current one, so each call shows what is stored at that moment.
        suspend fun all() = createFlow(notebooks.dao.database, false, arrayOf("notebooks")) { c ->
            c.prepare("SELECT notebookName FROM notebooks ORDER BY id").use { s -> buildList { while (s.step()) add(s.getText(0)) } }
        }.first()

        // Both notebooks exist before any dialog or screen is built, so the duplicate check and
        // the two rows below see them.
        notebooks.insertNotebook(Notebook("Work"))
        notebooks.insertNotebook(Notebook("Home"))

        // A third notebook named "Home" is refused: the dialog stays, with the error on its field.
        val create = NotebookFragmentFactory.newInstance(null)
        // Shown with no tag; idling the main looper commits the show, so nameField and the dialog
        // exist before they are touched.
        create.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        create.nameField.setText("Home")
        (create.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // The error is polled for rather than asserted right after the click, since nothing here
        // says it is set within the click itself.
        waitFor { create.nameField.error != null }
        assertTrue(create.dialog!!.isShowing)
        // A refused name leaves the dialog open, so it is closed by hand before the navigation
        // that follows.
        create.dismiss()

        // On the notebooks screen, a tap opens "Work", and a note made there lists there.
        activity.getNavigator().navigate(R.id.fragment_manage_notebooks)
        waitFor { screen(activity) is ManageNotebooksFragment }
        val manage = screen(activity) as ManageNotebooksFragment
        val rows = manage.requireView().requireViewById<RecyclerView>(R.id.recycler_notebooks)
        // Each poll measures the list and lays it out in a 1000 by 2000 box so its rows are bound
        // as child views. childCount counts those bound views, one per notebook.
        waitFor { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 2 }
        // A plain click opens the notebook; a long press would open its sheet instead.
        rows.getChildAt(1).performClick()
        waitFor { screen(activity) is NotebookFragment }
        // The create button is found on the activity, not the fragment. A note made from a
        // notebook screen belongs to that notebook, which the count of 1 below checks.
        activity.requireViewById<View>(R.id.fab_create_note).performClick()
        waitFor { screen(activity) is EditorFragment }
        (screen(activity) as EditorFragment).binding.editTextTitle.setText("Plan")
        // Typing a title is enough to store the note. The poll reads all notes sorted by title and
        // waits for at least one, so going up does not happen before the save.
        waitFor { runBlocking { GlobalContext.get().get<NoteUpdater>().getAll(SortMethod.TITLE_ASC).first() }.isNotEmpty() }
        activity.onSupportNavigateUp()
        // as? yields null while another screen is still on top, so the poll keeps waiting instead
        // of throwing.
        waitFor { (screen(activity) as? NotebookFragment)?.getRecyclerAdapter()?.itemCount == 1 }
        assertEquals("Plan", (screen(activity) as NotebookFragment).getRecyclerAdapter().getItem(0).title)

        // Back on the notebooks screen: the sheet's Select (a long press) selects, then select all and delete.
        activity.onSupportNavigateUp()
        // Two rows again, so both notebooks are still there after the note was made.
        waitFor { (screen(activity) as? ManageNotebooksFragment)?.adapter?.itemCount == 2 }
        val again = screen(activity) as ManageNotebooksFragment
        val list = again.requireView().requireViewById<RecyclerView>(R.id.recycler_notebooks)
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount == 2 }
        // Long-presses the first row and taps its sheet's Select entry, which starts selection
        // with that one notebook.
        sheetRow(again, list.getChildAt(0), R.string.action_select).performClick()
        // Select all widens the selection to both notebooks, and the toolbar title reports the
        // count as text.
        again.selectionToolbar.menu.performIdentifierAction(R.id.action_select_all, 0)
        assertEquals("2 selected", again.selectionToolbar.title)
        // Delete acts on the whole selection, so all() must then return no names at all.
        again.selectionToolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        waitFor { runBlocking { all() }.isEmpty() }
        // With the notebooks deleted, the selection ends and its toolbar is hidden.
        waitFor { again.selectionToolbar.visibility == View.GONE }
    }

    @Test
    fun aNotebookIsRenamedFromItsRowsSheetAndATakenNameIsRefused() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notebooks = GlobalContext.get().get<NoteFileRepository>()
        notebooks.insertNotebook(Notebook("Home"))
        notebooks.insertNotebook(Notebook("Work"))
        // Opens the notebooks screen through the drawer's menu item rather than the navigator.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.fragment_manage_notebooks, 0)
        waitFor { screen(activity) is ManageNotebooksFragment }
        val manage = screen(activity) as ManageNotebooksFragment
        val list = manage.requireView().requireViewById<RecyclerView>(R.id.recycler_notebooks)
        // Lays the list out on every call so its children are bound, then reads each row as a
        // TextView; the rows on this screen are bare text views.
        fun names(): List<String> {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        waitFor { names() == listOf("Home", "Work") }

        // Row 1 is Work. Its sheet's Rename entry opens the dialog as a child fragment of the
        // sheet.
        sheetRow(manage, list.getChildAt(1), R.string.rename_notebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet sits in the screen's child fragment manager and the dialog in the sheet's.
        // single() fails if either was opened twice.
        val sheet = manage.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().single()
        val dialog = sheet.childFragmentManager.fragments.filterIsInstance<NotebookDialog>().single()
        // Renaming starts from the notebook's current name.
        assertEquals("Work", dialog.nameField.text.toString())
        // Home belongs to the other notebook, so it is refused. The same dialog object stays open
        // for the next try.
        dialog.nameField.setText("Home")
        (dialog.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        waitFor { dialog.nameField.error != null }
        dialog.nameField.setText("Office")
        (dialog.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // Office is free, so the rename is stored and the rows read Home, Office.
        waitFor { names() == listOf("Home", "Office") }
        // A successful rename also closes the sheet that opened the dialog.
        waitFor { manage.childFragmentManager.fragments.none { it is ExpandableInfoFragment } }
    }

    @Test
    fun withStartScreenNotebooksTheDrawersNotesRowOpensTheNotesWithTheirMenuOnce() {
        // Preferences and notes are written before any activity exists, so the launcher sees the
        // notebooks start screen on its first run.
        runBlocking {
            GlobalContext.get().get<PreferenceRepository>().set(StartScreen.NOTEBOOKS)
            // Banana is newer and apple older, so a newest-first order by date would put banana
            // first. Apple on top at the end needs the title sort.
            GlobalContext.get().get<NoteUpdater>().insertNote(Note(title = "banana", modifiedDate = 2))
            GlobalContext.get().get<NoteUpdater>().insertNote(Note(title = "apple", modifiedDate = 1))
        }
        // Robolectric records the intent the launcher starts, and MainActivity is built from that
        // intent so it gets whatever the launcher put in it.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        waitFor { screen(activity) is ManageNotebooksFragment }
        // The Menu object is kept and read again after navigation, so its items are expected to
        // change in place as the screen changes.
        val menu = activity.binding.toolbar.menu
        assertNull(menu.findItem(R.id.action_sort))
        activity.binding.navigationView.menu.performIdentifierAction(R.id.fragment_main, 0)
        // The wait covers both the screen change and the sort item, which can arrive after the
        // screen does.
        waitFor { screen(activity) is MainFragment && menu.findItem(R.id.action_sort) != null }
        // Search, Sort and Long press selects stand once each, and Sort has its six methods.
        val ids = (0 until menu.size()).map { menu.getItem(it).itemId }
        // Counting ids, not just finding them, catches a menu filled twice.
        assertEquals(1, ids.count { it == R.id.action_search })
        assertEquals(1, ids.count { it == R.id.action_sort })
        assertEquals(1, ids.count { it == R.id.action_filter })
        assertEquals(SortMethod.entries.size, menu.findItem(R.id.action_sort).subMenu!!.size())
        // A pick there sorts the cards.
        menu.findItem(R.id.action_sort).subMenu!!.performIdentifierAction(SortMethod.TITLE_ASC.ordinal, 0)
        // The sub-item is picked by TITLE_ASC's ordinal used as its id. After the pick, both notes
        // show and apple leads.
        waitFor { (screen(activity) as MainFragment).getRecyclerAdapter().run { itemCount == 2 && getItem(0).title == "apple" } }
    }

    /** The directions of a new note in a notebook, and a notebook's arguments, compare, hash and print with their unset keys' defaults. */
    @Test
    fun theDirectionsAndArgumentsCompareHashAndPrint() {
        // newNoteNotebookId is set to 3, while noteId and newNoteIsList print their defaults, 0
        // and false.
        assertMadeAlike({ ActionNotebookToEditor(null).setNewNoteNotebookId(3) }, "noteId=0, newNoteNotebookId=3, newNoteIsList=false")
        // With no arguments given, notebookId prints -1.
        assertMadeAlike({ NotebookFragmentArgs() }, "notebookId=-1")
    }

    /** Long-presses [row] and returns the row [text] of the action sheet that opens. */
    private fun sheetRow(fragment: ManageNotebooksFragment, row: View, text: Int): TextView {
        // Idling after the long press commits the sheet's fragment before it is looked up.
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().single()
        // The sheet's first child holds its rows. Index 0 is skipped, and exactly one of the
        // remaining rows must match the string, or single() throws.
        val rows = (sheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        return (1 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == fragment.getString(text) }
    }

    /**
     * The screen on top is the nav host's primary navigation fragment. Callers poll it, since it
     * changes only once a navigation has been carried out.
     */
    private fun screen(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
}
