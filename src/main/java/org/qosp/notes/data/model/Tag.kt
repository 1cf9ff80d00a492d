package org.qosp.notes.data.model

/** A row of `tags`; notes are tagged through `note_tags`. */
data class Tag(
    val name: String,
    val id: Long = 0L,
)
