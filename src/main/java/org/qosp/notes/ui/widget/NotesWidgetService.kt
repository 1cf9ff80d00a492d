package org.qosp.notes.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService
import unnamed.NotesWidgetFactory

/** Hands the notes widget's list its factory (the remote adapter NotesWidgetUpdater names). */
class NotesWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = NotesWidgetFactory(applicationContext)
}
