package org.qosp.notes.data.model

import kotlinx.serialization.Serializable

/** One checklist item of a list note; the whole list is stored as JSON in `notes.taskList`. */
@Serializable
data class NoteTask(
    val id: Long,
    val content: String,
    val isDone: Boolean,
)
