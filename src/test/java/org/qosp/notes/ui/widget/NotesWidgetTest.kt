package org.qosp.notes.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.NoteUpdater

/** A widget placed on the home screen lists the stored notes and opens the app when tapped. */
@RunWith(RobolectricTestRunner::class)
class NotesWidgetTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun widgetListsTheNotesAndOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val notes = GlobalContext.get().get<NoteUpdater>()
        runBlocking {
            notes.insertNote(Note(title = "Older", content = "first", modifiedDate = 100))
            notes.insertNote(Note(title = "", content = "Newest line\nmore", modifiedDate = 300))
        }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(NotesWidgetProvider::class.java, R.layout.widget_notes)
        val widget = widgets.getViewFor(widgetId)
        // The list's remote adapter (which Robolectric's plain widget view leaves unapplied) names
        // NotesWidgetService, whose factory reads the notes through Koin.
        val sent = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[widgetId], "lastRemoteViews")
        val adapterIntent = ReflectionHelpers.getField<List<Any>>(sent, "mActions")
            .single { it.javaClass.simpleName == "SetRemoteViewsAdapterIntent" }
            .let { ReflectionHelpers.getField<Intent>(it, "mIntent") }
        assertEquals(NotesWidgetService::class.java.name, adapterIntent.component!!.className)
        assertEquals(widgetId, adapterIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        val service = Robolectric.setupService(NotesWidgetService::class.java)
        val factory = service.onGetViewFactory(adapterIntent)
        factory.onDataSetChanged()
        val titles = (0 until factory.count).map { position ->
            val row = factory.getViewAt(position).apply(app, FrameLayout(app))
            row.findViewById<TextView>(R.id.widget_note_title)!!.text.toString()
        }
        assertEquals(listOf("Newest line", "Older"), titles)

        widget.findViewById<TextView>(R.id.widget_empty_view)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
    }
}
