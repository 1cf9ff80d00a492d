package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteColor
import org.qosp.notes.data.model.NoteTagJoin
import org.qosp.notes.data.model.NoteTask
import org.qosp.notes.data.model.Reminder
import org.qosp.notes.data.model.Tag

/**
 * The notes repository over the Room database. Writes go through the generated insert statements
 * (EntityInsertionAdapter kind 1 for notes, kind 2 for note_tags) and, for a stored note, the notes
 * UPDATE (EntityUpdateAdapter kind 2); reads load each note with its
 * tags and reminders, as the generated relation loader does.
 */
class NoteUpdaterImpl(val database: AppDatabase) : NoteUpdater {
    private val noteInsert = EntityInsertionAdapter(1)
    private val noteTagInsert = EntityInsertionAdapter(2)
    private val noteUpdate = EntityUpdateAdapter(2)

    override fun getAll(sortMethod: SortMethod): Flow<List<Note>> {
        val column = when (sortMethod.ordinal / 2) {
            0 -> "title"
            1 -> "creationDate"
            else -> "modifiedDate"
        }
        val direction = if (sortMethod.ordinal % 2 == 0) "ASC" else "DESC"
        // Column and direction are fixed strings from the enum, never user text.
        val sql = "SELECT * FROM notes WHERE isArchived = 0 AND isDeleted = 0 ORDER BY isPinned DESC, $column $direction"
        return createFlow(database, false, TABLES) { connection -> readNotes(connection, sql) {} }
    }

    override fun getAllNotes(): Flow<List<Note>> =
        createFlow(database, false, TABLES) { connection -> readNotes(connection, "SELECT * FROM notes ORDER BY id") {} }

    override fun getNote(noteId: Long): Flow<Note?> =
        createFlow(database, false, TABLES) { connection ->
            readNotes(connection, "SELECT * FROM notes WHERE id = ?") { it.bindLong(1, noteId) }
        }.map { it.firstOrNull() }

    override suspend fun insertNote(note: Note): Long =
        performSuspending(database, false, true) { connection ->
            // A stored note is updated in place (its tags then set anew): replacing its row would
            // delete the note's reminders with it.
            val stored = note.id != 0L && noteUpdate.handle(connection, note.toEntity()) > 0
            if (stored) connection.prepare("DELETE FROM note_tags WHERE noteId = ?").use { it.bindLong(1, note.id); it.step() }
            val id = if (stored) note.id else noteInsert.insertAndReturnId(connection, note.toEntity())
            note.tags.forEach { noteTagInsert.insert(connection, NoteTagJoin(it.id, id)) }
            id
        }

    private fun readNotes(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<Note> {
        val rows = connection.prepare(sql).use { statement ->
            bind(statement)
            val columns = COLUMNS.map { getColumnIndexOrThrow(statement, it) }
            buildList {
                while (statement.step()) add(readNote(statement, columns))
            }
        }
        if (rows.isEmpty()) return rows
        val ids = rows.map { it.id }
        val tags = readByNote(connection, "SELECT tags.name, tags.id, note_tags.noteId FROM note_tags INNER JOIN tags ON note_tags.tagId = tags.id WHERE note_tags.noteId IN", ids, 2) {
            Tag(it.getText(0), it.getLong(1))
        }
        val reminders = readByNote(connection, "SELECT name, noteId, date, id FROM reminders WHERE noteId IN", ids, 1) {
            Reminder(it.getText(0), it.getLong(1), it.getLong(2), it.getLong(3))
        }
        return rows.map { it.copy(tags = tags[it.id].orEmpty(), reminders = reminders[it.id].orEmpty()) }
    }

    private fun <T> readByNote(
        connection: SQLiteConnection,
        select: String,
        noteIds: List<Long>,
        noteIdColumn: Int,
        read: (SQLiteStatement) -> T,
    ): Map<Long, List<T>> {
        val result = mutableMapOf<Long, MutableList<T>>()
        // At most 999 parameters per statement.
        noteIds.chunked(999).forEach { chunk ->
            connection.prepare("$select (${chunk.joinToString(",") { "?" }})").use { statement ->
                chunk.forEachIndexed { i, id -> statement.bindLong(i + 1, id) }
                while (statement.step()) result.getOrPut(statement.getLong(noteIdColumn)) { mutableListOf() }.add(read(statement))
            }
        }
        return result
    }

    private fun readNote(s: SQLiteStatement, c: List<Int>) = Note(
        title = s.getText(c[0]),
        content = s.getText(c[1]),
        isList = s.getLong(c[2]) != 0L,
        taskList = Json.decodeFromString(ListSerializer(NoteTask.serializer()), s.getText(c[3])),
        isArchived = s.getLong(c[4]) != 0L,
        isDeleted = s.getLong(c[5]) != 0L,
        isPinned = s.getLong(c[6]) != 0L,
        isHidden = s.getLong(c[7]) != 0L,
        isMarkdownEnabled = s.getLong(c[8]) != 0L,
        isLocalOnly = s.getLong(c[9]) != 0L,
        isCompactPreview = s.getLong(c[10]) != 0L,
        screenAlwaysOn = s.getLong(c[11]) != 0L,
        creationDate = s.getLong(c[12]),
        modifiedDate = s.getLong(c[13]),
        deletionDate = if (s.isNull(c[14])) null else s.getLong(c[14]),
        attachments = Json.decodeFromString(ListSerializer(Attachment.serializer()), s.getText(c[15])),
        color = Json.decodeFromString<NoteColor>(s.getText(c[16])),
        notebookId = if (s.isNull(c[17])) null else s.getLong(c[17]),
        id = s.getLong(c[18]),
    )

    companion object {
        val TABLES = arrayOf("note_tags", "tags", "reminders", "notes")
        val COLUMNS = listOf(
            "title", "content", "isList", "taskList", "isArchived", "isDeleted", "isPinned", "isHidden",
            "isMarkdownEnabled", "isLocalOnly", "isCompactPreview", "screenAlwaysOn", "creationDate",
            "modifiedDate", "deletionDate", "attachments", "color", "notebookId", "id",
        )
    }
}
