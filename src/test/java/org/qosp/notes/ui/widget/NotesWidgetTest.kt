/*
 * Places a notes widget through Robolectric's AppWidgetManager shadow and checks its list end to
 * end. The remote adapter intent is read from the widget's last RemoteViews by reflection and used
 * to build NotesWidgetService's factory by hand. That factory is then driven as a home screen
 * would drive it. The ListRefreshes shadow records data-changed notices, and the test waits for
 * one after a note is inserted. The row's fill-in intent is then merged into the list's intent
 * template to open the note in a new MainActivity's editor.
 */
package org.qosp.notes.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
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
import org.qosp.notes.ui.editor.EditorFragment
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers
import unnamed.NoteUpdater

/** A widget placed on the home screen lists the stored notes, follows the app's changes, and opens the app or a tapped note. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListRefreshes::class])
class NotesWidgetTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun widgetListsTheNotesFollowsChangesAndOpensTheAppOrANote() {
        val app = RuntimeEnvironment.getApplication()
        val notes = GlobalContext.get().get<NoteUpdater>()
        runBlocking {
            // The second note has an empty title and the latest date. It is expected first, with
            // the first line of its content as its title, so rows are ordered by modifiedDate
            // descending.
            notes.insertNote(Note(title = "Older", content = "first", modifiedDate = 100))
            notes.insertNote(Note(title = "", content = "Newest line\nmore", modifiedDate = 300))
        }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creates a widget instance for the provider with the widget_notes layout.
        val widgetId = widgets.createWidget(NotesWidgetProvider::class.java, R.layout.widget_notes)
        val widget = widgets.getViewFor(widgetId)
        // The list's remote adapter (which Robolectric's plain widget view leaves unapplied) names
        // NotesWidgetService, whose factory reads the notes through Koin.
        val sent = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[widgetId], "lastRemoteViews")
        val adapterIntent = ReflectionHelpers.getField<List<Any>>(sent, "mActions")
            .single { it.javaClass.simpleName == "SetRemoteViewsAdapterIntent" }
            .let { ReflectionHelpers.getField<Intent>(it, "mIntent") }
        assertEquals(NotesWidgetService::class.java.name, adapterIntent.component!!.className)
        // The -1 default makes a missing widget id fail this check.
        assertEquals(widgetId, adapterIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The service is created directly, and onDataSetChanged loads the notes before count and
        // getViewAt are read.
        val service = Robolectric.setupService(NotesWidgetService::class.java)
        val factory = service.onGetViewFactory(adapterIntent)
        factory.onDataSetChanged()
        val titles = (0 until factory.count).map { position ->
            val row = factory.getViewAt(position).apply(app, FrameLayout(app))
            row.findViewById<TextView>(R.id.widget_note_title)!!.text.toString()
        }
        assertEquals(listOf("Newest line", "Older"), titles)

        // A tap on the empty view must start MainActivity.
        widget.findViewById<TextView>(R.id.widget_empty_view)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)

        // A note added in the app: the widget's list hears of it and reloads, showing it first.
        runBlocking { notes.insertNote(Note(title = "Added", modifiedDate = 400)) }
        // The factory is only reloaded once the shadow has recorded a notice for this widget's
        // list view.
        waitFor { ListRefreshes.lists.contains(widgetId to R.id.widget_notes_list) }
        factory.onDataSetChanged()
        // Three notes are now present, with "Added" first because it has the highest modifiedDate
        // of 400.
        assertEquals(3, factory.count)
        val row = factory.getViewAt(0)
        assertEquals("Added", (row.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.widget_note_title)!!).text.toString())

        // A tap on its row: the list's intent template filled in with the row's intent opens the note in the editor.
        fun action(views: Any, name: String) = ReflectionHelpers.getField<List<Any>>(views, "mActions").single { it.javaClass.simpleName == name }
        val template = ReflectionHelpers.getField<PendingIntent>(action(sent, "SetPendingIntentTemplate"), "mPendingIntentTemplate")
        // The row's fill-in intent lives inside the response of its SetOnClickResponse action.
        val fillIn = ReflectionHelpers.getField<Intent>(ReflectionHelpers.getField<Any>(action(row, "SetOnClickResponse"), "mResponse"), "mFillIntent")
        // Sending the template with the fill-in merges the two intents, and the started intent is
        // used to build the new activity.
        template.send(app, 0, fillIn)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { main.getNavigator().currentDestination?.id == R.id.fragment_editor }
        val editor = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as EditorFragment
        // The editor has to load the tapped note, shown by its title.
        waitFor { editor.binding.editTextTitle.text.toString() == "Added" }
    }
}

/** Records the widget lists told that their data changed (what a home screen hears). */
@Implements(AppWidgetManager::class)
class ListRefreshes : ShadowAppWidgetManager() {
    /**
     * Replaces the shadow's method and adds one pair of widget id and view id for each id in the
     * call.
     */
    @Implementation
    protected fun notifyAppWidgetViewDataChanged(appWidgetIds: IntArray, viewId: Int) {
        appWidgetIds.forEach { lists.add(it to viewId) }
    }

    companion object {
        /**
         * A concurrent set lets notices from any thread be recorded safely. It lives in the
         * companion and nothing removes entries, so they persist for the whole run.
         */
        val lists: MutableSet<Pair<Int, Int>> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }
}
