package org.qosp.notes.data.model

import kotlinx.serialization.Serializable

/** A note with its tags and reminders, as the note lists and the editor show it. */
@Serializable
data class Note(
    val title: String = "",
    val content: String = "",
    val isList: Boolean = false,
    val taskList: List<NoteTask> = listOf(),
    val isArchived: Boolean = false,
    val isDeleted: Boolean = false,
    val isPinned: Boolean = false,
    val isHidden: Boolean = false,
    val isMarkdownEnabled: Boolean = true,
    val isLocalOnly: Boolean = false,
    val isCompactPreview: Boolean = false,
    val screenAlwaysOn: Boolean = false,
    val creationDate: Long = System.currentTimeMillis() / 1000,
    val modifiedDate: Long = System.currentTimeMillis() / 1000,
    val deletionDate: Long? = null,
    val attachments: List<Attachment> = listOf(),
    val color: NoteColor = NoteColor.Default,
    val notebookId: Long? = null,
    val id: Long = 0L,
    val tags: List<Tag> = listOf(),
    val reminders: List<Reminder> = listOf(),
) {
    /** The `notes` row of this note. */
    fun toEntity() = NoteEntity(
        title, content, isList, taskList, isArchived, isDeleted, isPinned, isHidden, isMarkdownEnabled,
        isLocalOnly, isCompactPreview, screenAlwaysOn, creationDate, modifiedDate, deletionDate, attachments,
        color, notebookId, id,
    )
}
