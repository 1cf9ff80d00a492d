package org.qosp.notes.ui

import android.content.Intent
import androidx.core.os.bundleOf
import org.qosp.notes.R

/** A tap on a widget row (its fill-in intent's "noteId", NotesWidgetFactory) opens that note in the editor. */
fun MainActivity.openWidgetNote(intent: Intent?) {
    val noteId = intent?.getLongExtra("noteId", 0L) ?: 0L
    if (noteId > 0L) getNavigator().navigate(R.id.fragment_editor, bundleOf("noteId" to noteId))
}
