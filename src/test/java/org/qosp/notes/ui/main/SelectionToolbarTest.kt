/*
 * Inserts notes through NoteUpdater with runBlocking before the activity starts, drives the
 * selection toolbar under Robolectric, and then checks the stored flags. selectFirst is the shared
 * entry point: it finds the fragment the navigation host is currently showing, long-presses the
 * first card, taps Select on its sheet and waits for the selection toolbar to appear. Storage is
 * read back with runBlocking on the test thread, without idling the main looper.
 */
package org.qosp.notes.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ExpandableInfoFragment
import unnamed.NoteUpdater
import java.time.Duration

/**
 * Selections reached from a card's sheet ("Select"): in the bin, Select all then Restore brings
 * the notes back; on the main list, hidden notes are shown again from the selection toolbar.
 */
@RunWith(RobolectricTestRunner::class)
class SelectionToolbarTest {
    @After
    fun stop() = stopKoin()

    /**
     * This is a getter, so it looks NoteUpdater up in whichever Koin context is current.
     */
    private val notes get() = GlobalContext.get().get<NoteUpdater>()
    /**
     * Blocks until the first emission of getAllNotes arrives.
     */
    private fun allNotes() = runBlocking { notes.getAllNotes().first() }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Long-presses the first card of [list] and taps its sheet's "Select". */
    private fun selectFirst(main: MainActivity, list: RecyclerView) {
        // Uses primaryNavigationFragment rather than a MainFragment lookup, so the helper works on
        // whichever screen the host shows, such as the bin. The !! fails if none is set.
        val fragment = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        list.getChildAt(0).performLongClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is ExpandableInfoFragment && it.view != null } }
        // single() fails if more than one sheet is attached.
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().single()
        texts(sheet.requireView()).first { it.text.toString() == main.getString(R.string.action_select) }.performClick()
        // The selection toolbar becoming visible marks that selection mode has begun.
        waitFor { main.requireViewById<View>(R.id.toolbar_selection).visibility == View.VISIBLE }
    }

    @Test
    fun binSelectAllRestoresTheNotes() {
        runBlocking {
            // Both notes start in the bin with isDeleted set and a deletionDate, so the bin screen
            // lists both of them.
            notes.insertNote(Note(title = "one", isDeleted = true, deletionDate = 100))
            notes.insertNote(Note(title = "two", isDeleted = true, deletionDate = 100))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The drawer item id is the destination id, so this navigates to the bin.
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_deleted, 0)
        // The bin's list also has the id recycler_main, so the wait checks the destination as well
        // as the card count.
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_deleted && main.findViewById<RecyclerView>(R.id.recycler_main)?.childCount == 2 }
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        selectFirst(main, list)
        val toolbar = main.requireViewById<Toolbar>(R.id.toolbar_selection)
        // Select all extends the one-card selection to both cards before Restore is tapped.
        toolbar.menu.performIdentifierAction(R.id.action_select_all, 0)
        toolbar.menu.performIdentifierAction(R.id.action_restore_notes, 0)
        // Restored notes leave the bin list, which empties it.
        waitFor(Duration.ofMillis(100)) { list.childCount == 0 }
        assertEquals(listOf(false, false), allNotes().map { it.isDeleted })
    }

    @Test
    fun hiddenNotesAreShownFromTheSelectionToolbar() {
        runBlocking {
            notes.insertNote(Note(title = "one", isHidden = true))
            notes.insertNote(Note(title = "two", isHidden = true))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        // Both hidden notes still appear as cards on the main list.
        waitFor(Duration.ofMillis(100)) { list.childCount == 2 }
        selectFirst(main, list)
        // A tap during selection adds the second card.
        list.getChildAt(1).performClick()
        main.requireViewById<Toolbar>(R.id.toolbar_selection).menu.performIdentifierAction(R.id.action_show_notes, 0)
        // Waits on storage because showing the notes changes no card count.
        waitFor(Duration.ofMillis(100)) { allNotes().none { it.isHidden } }
        assertEquals(listOf(false, false), allNotes().map { it.isHidden })
    }
}
