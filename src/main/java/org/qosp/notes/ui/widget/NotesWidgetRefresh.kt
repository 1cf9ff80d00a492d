package org.qosp.notes.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.room.InvalidationTracker
import org.qosp.notes.R

/** Whenever the notes change (in the app, by a sync or a restore), the placed notes widgets reload their rows. */
class NotesWidgetRefresh(private val context: Context) : InvalidationTracker.Observer("notes") {
    override fun onInvalidated(tables: Set<String>) {
        val widgets = AppWidgetManager.getInstance(context)
        val ids = widgets.getAppWidgetIds(ComponentName(context, NotesWidgetProvider::class.java))
        if (ids.isNotEmpty()) widgets.notifyAppWidgetViewDataChanged(ids, R.id.widget_notes_list)
    }
}
