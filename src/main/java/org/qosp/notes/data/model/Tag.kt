package org.qosp.notes.data.model

import kotlinx.serialization.Serializable

/** A row of `tags`; notes are tagged through `note_tags`. Serializable for the tag dialog's arguments. */
@Serializable
data class Tag(
    val name: String,
    val id: Long = 0L,
) : java.io.Serializable
