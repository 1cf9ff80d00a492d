/*
 * Sets the stored swipe action to DELETE before the activity starts, then fakes a finger drag on a
 * card by sending raw MotionEvents to the RecyclerView. After the confirm dialog is accepted, the
 * test checks that the card has left the list and that the note is flagged deleted in storage. The
 * MainFragment's snackbar then offers Undo, which must bring the card back and clear the flag.
 */
package org.qosp.notes.ui.main

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.SwipeAction
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.NoteUpdater
import java.time.Duration

/** A swipe on a card does the stored Swipe action (here: move to bin) once confirmed, and Undo takes it back. */
@RunWith(RobolectricTestRunner::class)
class SwipeTest {
    @After
    fun stop() = stopKoin()

    /** Drags [card] to the right by its width, as a finger would. */
    private fun swipe(list: RecyclerView, card: View) {
        // All events share one down time, as in a real gesture, and each event's time is start
        // plus an offset.
        val start = SystemClock.uptimeMillis()
        // Coordinates are in the list's space because card.top and card.left are relative to the
        // list; the touch begins at half the card's height and a quarter of its width.
        val y = card.top + card.height / 2f
        val x = card.left + card.width / 4f
        // Each event is dispatched and then recycled back into the MotionEvent pool; the metaState
        // is 0.
        fun send(action: Int, dx: Float, time: Long) =
            MotionEvent.obtain(start, start + time, action, x + dx, y, 0).also { list.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        // Ten moves of a tenth of the width each, 16 ms apart; for example, step 5 lands at x plus
        // half the width at 80 ms.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, card.width * step / 10f, step * 16L)
        // The up event comes at the full width at 176 ms, 16 ms after the last move at 160 ms.
        send(MotionEvent.ACTION_UP, card.width.toFloat(), 176)
    }

    @Test
    fun aSwipeMovesTheNoteToTheBinAndUndoBringsItBack() {
        val notes = GlobalContext.get().get<NoteUpdater>()
        runBlocking {
            // Stored before the activity launches, so the list's swipe handling reads DELETE.
            GlobalContext.get().get<PreferenceRepository>().set(SwipeAction.DELETE)
            notes.insertNote(Note(title = "one"))
            notes.insertNote(Note(title = "two"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        // A width above 0 shows layout has happened, and swipe depends on the card's measured
        // size.
        waitFor(Duration.ofMillis(100)) { list.childCount == 2 && list.getChildAt(0).width > 0 }
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.text_view_title).text.toString() == "one" }

        swipe(list, card)
        // A dialog asks for confirmation, and its positive button carries out the move.
        waitFor(Duration.ofMillis(50)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(Duration.ofMillis(100)) { list.childCount == 1 }
        // Reads storage afresh on each call; single fails unless exactly one note is titled "one".
        fun one() = runBlocking { notes.getAllNotes().first() }.single { it.title == "one" }
        assertEquals(true, one().isDeleted)

        val fragment = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // The fragment holds the snackbar, and !! fails if none was shown.
        val snackbar = fragment.snackbar!!
        assertEquals(main.getString(R.string.indicator_moved_note_to_bin), snackbar.view.requireViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The snackbar's action is Undo; clicking it restores the card and clears isDeleted.
        snackbar.view.requireViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor(Duration.ofMillis(100)) { list.childCount == 2 }
        assertEquals(false, one().isDeleted)
    }
}
