/*
 * Creates a note in the editor and adds two checklist rows with the toolbar. It then feeds the
 * task list a synthetic rightward swipe on the first row and polls the stored notes until the
 * saved checklist holds only the second row's id. The list is measured and laid out by hand so its
 * rows have positions the touch events can hit.
 */
package org.qosp.notes.ui.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SortMethod
import unnamed.NoteUpdater

/** In the editor, a user swipes the first of two checklist items away: the saved note keeps the second. */
@RunWith(RobolectricTestRunner::class)
class ChecklistSwipeTest {
    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The ids of the saved note's checklist items, once only the second one is left. */
    private fun savedTasks(): List<Long> {
        val notes = GlobalContext.get().get<NoteUpdater>()
        // Polls up to 100 times, idling the main looper and pausing 20 ms each round, because
        // saving finishes off the test thread. If the polling runs out, it returns whatever is
        // saved, so the assertion reports it.
        repeat(100) {
            idle()
            val tasks = runBlocking { notes.getAll(SortMethod.TITLE_ASC).first() }.singleOrNull()?.taskList?.map { it.id }
            // The rows got ids 0 and 1 in the order they were added, so listOf(1L) means only the
            // first row is gone.
            if (tasks == listOf(1L)) return tasks
            Thread.sleep(20)
        }
        return runBlocking { notes.getAll(SortMethod.TITLE_ASC).first() }.single().taskList.map { it.id }
    }

    @Test
    fun swipedItemIsDeleted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_editor)
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val b = (host.childFragmentManager.primaryNavigationFragment as EditorFragment).binding
        b.editTextTitle.setText("Shopping")
        b.toolbar.menu.performIdentifierAction(R.id.action_add_task, 0)
        b.toolbar.menu.performIdentifierAction(R.id.action_add_task, 0)
        idle()
        val list = b.recyclerTasks
        // measure(0, 0) is UNSPECIFIED in both directions, and layout then gives the list a 1000
        // by 1000 box so row 0 has a real top and height.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The touch runs along the vertical middle of the first row.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        // Every event shares the down time start and has its own event time, as a real gesture
        // would.
        val touch = { action: Int, x: Float, time: Long -> list.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0)) }
        touch(MotionEvent.ACTION_DOWN, 50f, 0)
        // Eight moves of 110 px, 100 ms apart, carry the finger from x=50 to x=930, most of the
        // list's 1000 px width.
        for (step in 1..8) touch(MotionEvent.ACTION_MOVE, 50f + step * 110f, step * 100L)
        // The swiped row is drawn over its delete background.
        list.draw(Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)))
        // The finger lifts at the last position, 900 ms after the down.
        touch(MotionEvent.ACTION_UP, 930f, 900)
        // Two seconds of looper time let the swipe-away animation finish and the removal reach the
        // note.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1L), savedTasks())
    }
}
