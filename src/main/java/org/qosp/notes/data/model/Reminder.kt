package org.qosp.notes.data.model

import java.io.Serializable as JavaSerializable
import java.time.Instant
import kotlinx.serialization.Serializable

/** A row of `reminders`: a named alarm for a note, [date] in epoch seconds. Java-serializable to travel in a Bundle. */
@Serializable
data class Reminder(
    val name: String,
    val noteId: Long,
    val date: Long,
    val id: Long = 0L,
) : JavaSerializable {
    /** Whether its time ([date], epoch seconds) has passed. */
    fun hasExpired() = date < Instant.now().epochSecond
}
