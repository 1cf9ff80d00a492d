/*
 * Inserts three notes through NoteUpdater before launch, then works the notes list's toolbar menu
 * under Robolectric and reads the results off the visible cards. start launches an activity and
 * waits both for the three cards and for the sort item to be inflated. It is called a second time
 * after finish to check what a new activity restores. The test's steps depend on each other in
 * order: the sort chosen midway is what the restarted activity must show.
 */
package org.qosp.notes.ui.main

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import unnamed.SortMethod
import unnamed.ExpandableInfoFragment
import unnamed.NoteUpdater
import java.time.Duration

/**
 * The notes list's options menu: Search opens the search screen, Sort by title orders the cards
 * and stays after a restart, and the checked "Long press selects" lets a long press add a note
 * to an open selection.
 */
@RunWith(RobolectricTestRunner::class)
class NotesMenuTest {
    @After
    fun stop() = stopKoin()

    /**
     * Each card must hold text_view_title; requireViewById throws for a card that does not.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_view_title).text.toString() }

    private fun start(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        // The list and the menu become ready separately, so the wait covers both the three cards
        // and the sort item.
        waitFor(Duration.ofMillis(100)) { list.childCount == 3 && main.binding.toolbar.menu.findItem(R.id.action_sort) != null }
        return main to list
    }

    @Test
    fun searchSortAndLongPressSelection() {
        runBlocking {
            val notes = GlobalContext.get().get<NoteUpdater>()
            // modifiedDate values 3, 2, 1 give the default order banana, cherry, apple checked
            // after start, whereas title order would put apple first.
            notes.insertNote(Note(title = "banana", content = "yellow", modifiedDate = 3))
            notes.insertNote(Note(title = "cherry", content = "red", modifiedDate = 2))
            notes.insertNote(Note(title = "apple", content = "green", modifiedDate = 1))
        }
        // Declared with var because both values are replaced after the restart.
        var (main, list) = start()
        assertEquals(listOf("banana", "cherry", "apple"), titles(list))

        main.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0)
        waitFor(Duration.ofMillis(100)) { main.findViewById<RecyclerView>(R.id.recycler_search)?.childCount == 3 }
        // "yellow" matches banana's content but not its title, so the single result shows the
        // search looks at content.
        main.requireViewById<EditText>(R.id.edit_text_search).setText("yellow")
        val found = main.requireViewById<RecyclerView>(R.id.recycler_search)
        waitFor(Duration.ofMillis(100)) { found.childCount == 1 }
        assertEquals(listOf("banana"), titles(found))
        // Navigating up returns to the main list, and its RecyclerView is looked up again by id.
        main.onSupportNavigateUp()

        waitFor(Duration.ofMillis(100)) { main.findViewById<RecyclerView>(R.id.recycler_main)?.childCount == 3 }
        // The sort submenu uses SortMethod ordinals as item ids, so TITLE_ASC.ordinal picks title
        // order.
        main.binding.toolbar.menu.findItem(R.id.action_sort).subMenu!!.performIdentifierAction(SortMethod.TITLE_ASC.ordinal, 0)
        // Fetched again because the list held before the search may have been replaced when the
        // main screen came back.
        list = main.requireViewById(R.id.recycler_main)
        waitFor(Duration.ofMillis(100)) { titles(list) == listOf("apple", "banana", "cherry") }

        main.finish()
        val restarted = start()
        main = restarted.first
        list = restarted.second
        // A fresh activity still shows title order, so the choice was stored rather than kept only
        // in the first activity.
        assertEquals(listOf("apple", "banana", "cherry"), titles(list))
        // The menu, prepared again, checks the stored sort method.
        main.invalidateOptionsMenu()
        waitFor { main.binding.toolbar.menu.findItem(R.id.action_sort).subMenu!!.findItem(SortMethod.TITLE_ASC.ordinal).isChecked }

        // Checked, the item lets a long press add a note to the selection started from a sheet.
        main.binding.toolbar.menu.performIdentifierAction(R.id.action_filter, 0)
        assertTrue(main.binding.toolbar.menu.findItem(R.id.action_filter).isChecked)
        val fragment = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Under title order, child 0 is apple.
        list.getChildAt(0).performLongClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is ExpandableInfoFragment && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().single()
        texts(sheet.requireView()).first { it.text.toString() == main.getString(R.string.action_select) }.performClick()
        waitFor { fragment.childFragmentManager.fragments.none { it is ExpandableInfoFragment } }
        // Child 2 is cherry, which is added by a long press alone with no sheet opened, so the
        // selection reads apple then cherry.
        list.getChildAt(2).performLongClick()
        assertEquals(listOf("apple", "cherry"), fragment.getRecyclerAdapter().getSelectedNotes().map { it.title })
    }

    private fun texts(view: android.view.View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
