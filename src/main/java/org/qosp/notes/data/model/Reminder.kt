package org.qosp.notes.data.model

import kotlinx.serialization.Serializable

/** A row of `reminders`: a named alarm for a note, [date] in epoch seconds. */
@Serializable
data class Reminder(
    val name: String,
    val noteId: Long,
    val date: Long,
    val id: Long = 0L,
)
