/*
 * Three Robolectric tests drive MainActivity against the note and preference repositories held in
 * the global Koin context. One checks stored order through the repository alone, one checks the
 * cards, the layout switch and tap-to-edit on screen, and one checks the empty view. Suspending
 * repository calls run inside runBlocking. Screen checks that depend on asynchronous updates wait
 * with waitFor before asserting.
 */
package org.qosp.notes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteTask
import org.qosp.notes.preferences.LayoutMode
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SortMethod
import unnamed.NoteUpdater
import java.time.Duration

/**
 * The notes list from the app's start: notes put in through the app's own repository (as App's
 * Koin gives it) come back pinned first in the stored sort order, and the main screen shows them
 * as cards in that order, in the stored layout; a tap opens the note in the editor.
 */
@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    /**
     * Stopping Koin after each test means the global context from one test is not left in place
     * for the next.
     */
    @After
    fun stop() = stopKoin()

    /**
     * These are getters rather than stored values, so each use asks the Koin context that is
     * current at that moment.
     */
    private val notes get() = GlobalContext.get().get<NoteUpdater>()
    private val preferences get() = GlobalContext.get().get<PreferenceRepository>()

    /** Idles the main thread until [done] holds (Room delivers on its own threads). */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_view_title).text.toString() }

    @Test
    fun notesComeBackPinnedFirstInTheStoredOrder() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The database starts empty, so the orders below depend only on the three notes inserted
        // here.
        assertEquals(listOf<Note>(), notes.getAll(SortMethod.TITLE_ASC).first())

        notes.insertNote(Note(title = "b", content = "second", modifiedDate = 1))
        notes.insertNote(Note(title = "c", isList = true, taskList = listOf(NoteTask(0, "milk", true)), modifiedDate = 3))
        // insertNote returns the new note's id, which is used below to read the note back.
        val pinnedId = notes.insertNote(Note(title = "a", isPinned = true, modifiedDate = 2))

        assertEquals(listOf("a", "b", "c"), notes.getAll(SortMethod.TITLE_ASC).first().map { it.title })
        // Pinned notes come first whatever the sort. By modified date alone c (3) would come
        // before a (2), but pinned a leads, then c, then b (1).
        assertEquals(listOf("a", "c", "b"), notes.getAll(SortMethod.MODIFIED_DESC).first().map { it.title })
        // Under TITLE_DESC the order is a (pinned), c, b, so index 1 is c, whose task list must
        // come back unchanged.
        assertEquals(listOf(NoteTask(0, "milk", true)), notes.getAll(SortMethod.TITLE_DESC).first()[1].taskList)
        assertEquals(true, notes.getNote(pinnedId).first()!!.isPinned)
    }

    @Test
    fun mainScreenShowsCardsInTheStoredOrderAndLayoutAndOpensTheEditor() {
        runBlocking {
            // The sort method is stored before the activity starts, so the first list it shows
            // already uses TITLE_DESC.
            preferences.setSortMethod(SortMethod.TITLE_DESC)
            notes.insertNote(Note(title = "apple", content = "red"))
            notes.insertNote(Note(title = "cherry", isList = true, taskList = listOf(NoteTask(0, "stone", false))))
            notes.insertNote(Note(title = "banana", content = "yellow"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        // The list fills only after the notes load, so the child count is awaited before the
        // titles are read.
        waitFor(Duration.ofMillis(100)) { list.childCount == 3 }
        // TITLE_DESC with no pinned notes gives cherry, banana, apple.
        assertEquals(listOf("cherry", "banana", "apple"), titles(list))
        assertEquals(View.GONE, main.requireViewById<View>(R.id.indicator_notes_empty).visibility)
        assertTrue(list.layoutManager is StaggeredGridLayoutManager)

        runBlocking { preferences.set(LayoutMode.LIST) }
        // The layout change reaches the list asynchronously after the preference write, so the new
        // layout manager is awaited.
        waitFor(Duration.ofMillis(100)) { list.layoutManager is LinearLayoutManager }
        assertTrue(list.layoutManager is LinearLayoutManager)

        val banana = runBlocking { notes.getAll(SortMethod.TITLE_ASC).first().first { it.title == "banana" } }
        // Child 1 is banana in the TITLE_DESC order above; its id was fetched separately to
        // compare with the editor's noteId argument.
        list.getChildAt(1).performClick()
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_editor }
        assertEquals(R.id.fragment_editor, main.getNavigator().currentDestination?.id)
        assertEquals(banana.id, main.getNavigator().currentBackStackEntry?.arguments?.getLong("noteId"))
    }

    @Test
    fun anEmptyDatabaseShowsTheEmptyView() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val empty = main.requireViewById<View>(R.id.indicator_notes_empty)
        // The empty view shows only once the empty result has arrived, so it is awaited before the
        // checks.
        waitFor(Duration.ofMillis(100)) { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, main.requireViewById<RecyclerView>(R.id.recycler_main).childCount)
    }
}
