package org.qosp.notes.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.noties.markwon.Markwon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.NoteTask
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NoteItemBinding
import unnamed.SwipeViewHolder
import unnamed.TaskListAdapter

/** A note card's checklist preview, inflated in the app's main activity. */
@RunWith(RobolectricTestRunner::class)
class NoteCardPartsTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun cardShowsTheChecklistRowsReadOnly() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = NoteItemBinding.inflate(activity.layoutInflater, null, false)
        val tasks = TaskListAdapter(true, null, Markwon.create(activity))
        card.tasksRecycler.layoutManager = LinearLayoutManager(activity)
        card.tasksRecycler.adapter = tasks
        card.tasksRecycler.visibility = View.VISIBLE
        tasks.submitTasks(listOf(NoteTask(0, "milk", true), NoteTask(1, "**bread**", false)), false)
        card.root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        card.root.layout(0, 0, 1000, card.root.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, card.tasksRecycler.childCount)
        val first = card.tasksRecycler.getChildViewHolder(card.tasksRecycler.getChildAt(0)) as SwipeViewHolder
        val second = card.tasksRecycler.getChildViewHolder(card.tasksRecycler.getChildAt(1)) as SwipeViewHolder
        assertTrue(first.binding.checkBox.isChecked)
        assertEquals("milk", first.binding.editText.text.toString())
        // Markdown is rendered in the preview.
        assertEquals("bread", second.binding.editText.text.toString())
        assertEquals(View.GONE, second.binding.deleteButton.visibility)
    }
}
