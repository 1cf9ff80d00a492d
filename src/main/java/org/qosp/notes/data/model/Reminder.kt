package org.qosp.notes.data.model

/** A row of `reminders`: a named alarm for a note, [date] in epoch seconds. */
data class Reminder(
    val name: String,
    val noteId: Long,
    val date: Long,
    val id: Long = 0L,
)
