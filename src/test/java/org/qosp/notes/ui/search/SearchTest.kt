/*
 * Seeds three notes through NoteUpdater, opens the search screen in a visible MainActivity and
 * types into its field. After each change it polls until the result list has the expected number
 * of bound rows. Titles are read off the rows and sorted, so the checks do not depend on the order
 * of results. The last check compares the editor's noteId argument with the id the final insert
 * returned.
 */
package org.qosp.notes.ui.search

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.assertMadeAlike
import org.qosp.notes.waitFor
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActionSearchToEditor
import unnamed.NoteUpdater
import java.time.Duration

/** Search (issue 17): typing a word lists the notes that hold it, clearing lists all, a tap opens the note. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Stopping Koin after each test leaves no global context behind for the next one.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Sorting the titles makes the comparison independent of the order the screen lists its
     * results in.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_view_title).text.toString() }.sorted()

    @Test
    fun typingFiltersTheNotesAndATapOpensOne() {
        val notes = GlobalContext.get().get<NoteUpdater>()
        // runBlocking returns the value of its last call, so pieId is the id of Apple pie.
        val pieId = runBlocking {
            notes.insertNote(Note(title = "bread", content = "flour and water"))
            notes.insertNote(Note(title = "juice", content = "apple and pear"))
            notes.insertNote(Note(title = "Apple pie", content = "sweet"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.getNavigator().navigate(R.id.fragment_search)
        // The list can be absent while the screen is still being built; findViewById then gives
        // null, and ?. keeps the poll going instead of throwing.
        waitFor(Duration.ofMillis(100)) { main.findViewById<RecyclerView>(R.id.recycler_search)?.childCount == 3 }
        val list = main.requireViewById<RecyclerView>(R.id.recycler_search)
        val input = main.requireViewById<EditText>(R.id.edit_text_search)

        // Apple is found in juice's content and in Apple pie's title despite the capital, so the
        // search covers both fields and ignores case. Bread has neither.
        input.setText("apple")
        waitFor(Duration.ofMillis(100)) { list.childCount == 2 }
        assertEquals(listOf("Apple pie", "juice"), titles(list))

        // An empty query lists every note again.
        input.setText("")
        waitFor(Duration.ofMillis(100)) { list.childCount == 3 }
        assertEquals(listOf("Apple pie", "bread", "juice"), titles(list))

        // Upper-case PIE leaves only Apple pie, the one row clicked next.
        input.setText("PIE")
        waitFor(Duration.ofMillis(100)) { list.childCount == 1 }
        list.getChildAt(0).performClick()
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_editor }
        assertEquals(R.id.fragment_editor, main.getNavigator().currentDestination?.id)
        // The editor's noteId argument must be the id the last insert returned.
        assertEquals(pieId, main.getNavigator().currentBackStackEntry?.arguments?.getLong("noteId"))
    }

    /** The directions a tap builds (no note id stored) compare, hash and print with the id's default. */
    @Test
    fun theDirectionsToTheEditorCompareHashAndPrint() {
        // noteId prints 0, and newNoteNotebookId and newNoteIsList print their defaults, 0 and
        // false.
        assertMadeAlike({ ActionSearchToEditor("editor_1") }, "noteId=0, newNoteNotebookId=0, newNoteIsList=false")
    }
}
