package org.qosp.notes.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A note with its tags and reminders, as the note lists and the editor show it. It is Parcelable
 * as its JSON, so that the notes selected for a backup travel to BackupService in its Intent.
 */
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
) : Parcelable {
    /** The `notes` row of this note. */
    fun toEntity() = NoteEntity(
        title, content, isList, taskList, isArchived, isDeleted, isPinned, isHidden, isMarkdownEnabled,
        isLocalOnly, isCompactPreview, screenAlwaysOn, creationDate, modifiedDate, deletionDate, attachments,
        color, notebookId, id,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Json.encodeToString(serializer(), this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Note> {
            override fun createFromParcel(source: Parcel) = Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Note>(size)
        }
    }
}
