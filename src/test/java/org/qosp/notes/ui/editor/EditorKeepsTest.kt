/*
 * Goes through the editor as a user would, with helpers that make RecyclerView rows reachable and
 * play touch gestures. laidOut() gives a list a fixed 1000 by 1000 layout, row() and rows() read
 * its rows after that, and gesture() sends a down, a hold, a series of moves and an up, drawing a
 * frame before and after the release. saved() reads back what the repository holds, and waitFor
 * polls until a saved or shown state appears, since saving happens off the test thread. The
 * FileProvider root cache is cleared before and after each test, so shared files aren't resolved
 * against another test's data folder.
 */
package org.qosp.notes.ui.editor

import org.qosp.notes.editorOf
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.ext.tables.TableRowSpan
import io.noties.markwon.ext.tasklist.TaskListSpan
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.data.MediaStorage
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteTask
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SortMethod
import unnamed.NoteUpdater

/**
 * What a user writes is kept: checklist rows typed, ticked, dragged, swiped and removed; the last
 * keystrokes before leaving the editor; a new note of a shared file. The editor and a card show
 * the markdown that the editor's toolbar writes.
 */
@RunWith(RobolectricTestRunner::class)
class EditorKeepsTest {
    /** FileProvider keeps the roots that it made from one test's data folder for the whole run. */
    @Before
    fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @After
    fun stop() {
        stopKoin()
        // Clearing here as well as before each test means no cached root outlives this test.
        forgetFileRoots()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks the test thread on the first list the note flow emits, sorted by title.
     */
    private fun saved(): List<Note> = runBlocking { GlobalContext.get().get<NoteUpdater>().getAll(SortMethod.TITLE_ASC).first() }

    private fun laidOut(list: RecyclerView) = list.apply {
        // EXACTLY specs give the list a definite 1000 by 1000 size, so it lays out as many rows as
        // fit in that box.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    /**
     * Laying out again before each lookup picks up rows added or moved since the last call; the !!
     * throws if that position has no laid-out row.
     */
    private fun row(list: RecyclerView, position: Int) = laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Returns one pair per adapter item: the row's text and whether its box is ticked.
     */
    private fun rows(list: RecyclerView) = (0 until laidOut(list).adapter!!.itemCount).map {
        val row = row(list, it)
        row.requireViewById<EditText>(R.id.edit_text_task).text.toString() to row.requireViewById<CheckBox>(R.id.checkbox).isChecked
    }

    /**
     * A touch gesture on [list] from ([x], [y]) held for [holdMs], then through [moves] (offsets) a
     * tenth of a second apart; a drag ([relayout]) lets the list lay out its reordered rows between them.
     */
    private fun gesture(list: RecyclerView, x: Float, y: Float, holdMs: Long, relayout: Boolean, moves: List<Pair<Float, Float>>) {
        val start = SystemClock.uptimeMillis()
        // Moves are offsets from the down point, so every event lands relative to where the
        // gesture began.
        val touch = { action: Int, (dx, dy): Pair<Float, Float>, time: Long ->
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x + dx, y + dy, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 0f to 0f, 0)
        // Idling for holdMs with the finger down lets the long-press timer fire before any move,
        // which a drag needs; a swipe passes 0 and moves at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        moves.forEachIndexed { i, move ->
            touch(MotionEvent.ACTION_MOVE, move, holdMs + i * 100L)
            // Re-laying out after each move lets rows swap places, so the later moves act on the
            // new order.
            if (relayout) laidOut(list)
        }
        // Frames as the screen draws them: the lifted or swiped row where the gesture took it, then
        // the list once its rows have settled (which ends the gesture's animation for good).
        val frame = { list.draw(Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))) }
        frame()
        // The up lands where the last move left the finger, 100 ms after it.
        touch(MotionEvent.ACTION_UP, moves.last(), holdMs + moves.size * 100L)
        // Two seconds of looper time let the drop or swipe-away animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        frame()
    }

    @Test
    fun checklistRowsKeepTextTicksAndOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_editor)
        val b = editorOf(main).binding
        b.editTextTitle.setText("Chores")
        // Adds three empty rows, which get ids 0, 1 and 2 in this order.
        repeat(3) { b.toolbar.menu.performIdentifierAction(R.id.action_add_task, 0) }
        idle()
        val list = b.recyclerTasks
        // The rows become dishes, laundry and trash, in that order.
        listOf("dishes", "laundry", "trash").forEachIndexed { i, text -> row(list, i).requireViewById<EditText>(R.id.edit_text_task).setText(text) }
        // Ticks laundry, the middle row.
        row(list, 1).requireViewById<CheckBox>(R.id.checkbox).performClick()

        // A long press on trash's handle lifts it, and it is dragged above laundry.
        val trash = row(list, 2)
        val handle = trash.requireViewById<View>(R.id.checkbox_drag)
        // The hold is the long-press timeout plus the tap timeout plus 50 ms, so it outlasts both
        // before the first move.
        val hold = (ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50).toLong()
        // Six moves, each a third of trash's row height upward, take the finger two row heights up
        // while x stays on the handle; relayout is on because this is a drag.
        gesture(list, handle.left + handle.width / 2f, trash.top + trash.height / 2f, hold, true, (1..6).map { 0f to -it * trash.height / 3f })
        // Only the order changed: laundry keeps its tick.
        assertEquals(listOf("dishes" to false, "trash" to false, "laundry" to true), rows(list))
        // dishes is swiped away.
        val dishes = row(list, 0)
        // Eight 110 px steps to the right from x=50, with no hold and no relayout, swipe dishes
        // off the list.
        gesture(list, 50f, dishes.top + dishes.height / 2f, 0, false, (1..8).map { it * 110f to 0f })
        // Two of three rows left in the saved note shows the swipe reached storage, not just the
        // screen.
        waitFor { saved().singleOrNull()?.taskList?.size == 2 }

        // Going up leaves the editor for the main list, where the note is the only card.
        main.onSupportNavigateUp()
        idle()
        val cards = main.requireViewById<RecyclerView>(R.id.recycler_main)
        waitFor(Duration.ofMillis(100)) { cards.childCount == 1 }
        // Reopening the note shows its rows as they were loaded back.
        cards.getChildAt(0).performClick()
        val reopened = editorOf(main).binding.recyclerTasks
        waitFor { reopened.adapter!!.itemCount == 2 }
        assertEquals(listOf("trash" to false, "laundry" to true), rows(reopened))
        // The stored rows match the shown ones in text, tick and order.
        assertEquals(listOf("trash" to false, "laundry" to true), saved().single().taskList.map { it.content to it.isDone })

        // The X button removes a row.
        row(reopened, 0).requireViewById<View>(R.id.delete_task).performClick()
        // Waits until the removal has been saved, leaving one row.
        waitFor(Duration.ofMillis(100)) { saved().single().taskList.size == 1 }
        assertEquals(listOf("laundry" to true), rows(reopened))
        // laundry keeps id 1, the id it got as the second row added, through the drag and both
        // removals.
        assertEquals(listOf(NoteTask(1, "laundry", true)), saved().single().taskList)
        // The row's removal animation ends: one still pending would hold this activity into later tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun lastTypingBeforeLeavingIsKept() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_editor)
        val b = editorOf(main).binding
        b.editTextTitle.setText("Quick4")
        // Leaving right after the last setText, with no idle in between, checks that the final
        // keystrokes are saved on the way out.
        b.editText.setText("last words")
        main.onSupportNavigateUp()
        waitFor { saved().singleOrNull()?.content == "last words" }
        assertEquals("Quick4", saved().single().title)
    }

    @Test
    fun sharedFileIsKeptAsANote() {
        val app = RuntimeEnvironment.getApplication()
        // Writes the file into the app's media folder and turns it into a provider URI for the
        // share intent.
        val file = MediaStorage.uriFor(app, File(MediaStorage.folder(app), "tickets.txt").apply { writeText("train") })
        val share = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, file)
        // The share intent is the one the activity is launched with.
        val main = Robolectric.buildActivity(MainActivity::class.java, share).setup().get()
        // Waits until the editor's note holds the shared file as an attachment before leaving.
        waitFor { editorOf(main).noteEditor.note.attachments.isNotEmpty() }
        main.onSupportNavigateUp()
        waitFor { saved().isNotEmpty() }
        // The note keeps the app's copy, named apart from the original beside it.
        val kept = saved().single().attachments.single()
        // The file name doubles as the assertion message, so a failure shows what name was kept.
        assertTrue(kept.fileName, kept.fileName.endsWith("_tickets.txt"))
    }

    @Test
    fun toolbarStrikethroughShowsStruckInTheEditor() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_editor)
        val b = editorOf(main).binding
        b.editText.setText("old new")
        // Selects "old", the first three characters.
        b.editText.setSelection(0, 3)
        b.toolbar.menu.performIdentifierAction(R.id.strikethrough, 0)
        idle()
        val text = b.editText.text!!
        val struck = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        // The span covers the markers too: the editor keeps the markdown visible and styles the
        // struck text within it.
        assertEquals("~~old~~", text.subSequence(text.getSpanStart(struck), text.getSpanEnd(struck)).toString())
    }

    @Test
    fun cardRendersStrikethroughTableAndTaskBox() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking {
            // The content holds a struck word, a table with a header and one body row, and a
            // ticked task.
            GlobalContext.get().get<NoteUpdater>().insertNote(
                Note(title = "Plan", content = "~~old~~ new\n\n| a | b |\n|---|---|\n| 1 | 2 |\n\n- [x] booked"),
            )
        }
        val cards = main.requireViewById<RecyclerView>(R.id.recycler_main)
        waitFor(Duration.ofMillis(100)) { cards.childCount == 1 }
        val text = cards.getChildAt(0).requireViewById<TextView>(R.id.text_view_content).text as Spanned
        val struck = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        // On the card the markers are gone, and the span covers just the word.
        assertEquals("old", text.subSequence(text.getSpanStart(struck), text.getSpanEnd(struck)).toString())
        // Two row spans: one for the header row and one for the body row.
        assertEquals(2, text.getSpans(0, text.length, TableRowSpan::class.java).size)
        // One task span, and it is ticked, matching "[x]".
        assertEquals(listOf(true), text.getSpans(0, text.length, TaskListSpan::class.java).map { it.isDone })
    }
}
