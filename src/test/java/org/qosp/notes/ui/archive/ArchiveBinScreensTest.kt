/*
 * Inserts one plain, one archived and one binned note, then reads the titles each drawer screen
 * lists: the main list, the archive and the bin. In the bin, a tap on the row must open the editor
 * with that note's id. screen() digs the current fragment out of the nav host, titles() waits for
 * the list to show the expected number of rows before reading them, and open() fires a drawer item
 * and waits for navigation to reach it.
 */
package org.qosp.notes.ui.archive

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.waitFor
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.deleted.DeletedFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SortMethod
import unnamed.NoteUpdater
import java.time.Duration

/** The drawer's archive and bin list their notes only; a binned note opens in the editor. */
@RunWith(RobolectricTestRunner::class)
class ArchiveBinScreensTest {
    @After
    fun stop() = stopKoin()

    private fun screen(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun titles(main: MainActivity, count: Int): List<String> {
        var list: RecyclerView? = null
        // The lookup sits inside the condition, so each poll uses the view of whichever fragment
        // is current at that moment.
        waitFor(Duration.ofMillis(100)) { list = screen(main).view?.findViewById(R.id.recycler_main); list?.childCount == count }
        // Reads every shown row's title view in child order.
        return (0 until list!!.childCount).map { list!!.getChildAt(it).requireViewById<TextView>(R.id.text_view_title).text.toString() }
    }

    private fun open(main: MainActivity, item: Int) {
        main.binding.navigationView.menu.performIdentifierAction(item, 0)
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == item }
    }

    @Test
    fun archivedAndBinnedNotesListOnTheirScreens() {
        // visible() attaches the activity's window, so the lists lay out and actually get child
        // views to count.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val notes = GlobalContext.get().get<NoteUpdater>()
        // runBlocking yields the last insertNote result, which is the binned note's id, checked at
        // the end.
        val binned = runBlocking {
            notes.insertNote(Note(title = "kept"))
            notes.insertNote(Note(title = "old", isArchived = true))
            notes.insertNote(Note(title = "gone", isDeleted = true, deletionDate = 100))
        }
        assertEquals(listOf("kept"), titles(main, 1))
        // The repository's own getAll agrees with the main list: archived and binned notes are
        // left out.
        assertEquals(listOf("kept"), runBlocking { notes.getAll(SortMethod.TITLE_ASC).first().map { it.title } })

        open(main, R.id.fragment_archive)
        assertEquals(listOf("old"), titles(main, 1))

        open(main, R.id.fragment_deleted)
        // The bin's fragment class is checked before its list is read.
        assertEquals(DeletedFragment::class.java, screen(main).javaClass)
        assertEquals(listOf("gone"), titles(main, 1))
        // Taps the only row in the bin.
        screen(main).requireView().requireViewById<RecyclerView>(R.id.recycler_main).getChildAt(0).performClick()
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_editor }
        // The editor's back stack entry carries the tapped note's id under the noteId argument.
        assertEquals(binned, main.getNavigator().currentBackStackEntry?.arguments?.getLong("noteId"))
    }
}
