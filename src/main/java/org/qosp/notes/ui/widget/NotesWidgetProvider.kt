package org.qosp.notes.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import unnamed.NotesWidgetUpdater

/** The home-screen notes widget: each placed widget is filled by NotesWidgetUpdater. */
class NotesWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            NotesWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
