package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.NoteColor
import org.qosp.notes.data.model.NoteTask

/** Room's type converters of the `notes` columns stored as JSON text (as NoteUpdaterImpl reads them). */
object NoteConverters {
    @JvmStatic fun toTaskList(text: String): List<NoteTask> = Json.decodeFromString(ListSerializer(NoteTask.serializer()), text)
    @JvmStatic fun toAttachments(text: String): List<Attachment> = Json.decodeFromString(ListSerializer(Attachment.serializer()), text)
    @JvmStatic fun toNoteColor(text: String): NoteColor = Json.decodeFromString<NoteColor>(text)
}
