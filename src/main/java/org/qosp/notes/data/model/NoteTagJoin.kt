package org.qosp.notes.data.model

/** A row of `note_tags`: tag [tagId] is on note [noteId]. */
data class NoteTagJoin(
    val tagId: Long,
    val noteId: Long,
)
