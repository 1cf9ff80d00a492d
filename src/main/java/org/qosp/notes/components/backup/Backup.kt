package org.qosp.notes.components.backup

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.data.model.Tag
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * The backup file: a zip holding [ENTRY], this class as JSON (kotlinx.serialization, as the
 * database's own JSON columns). Notes carry their tags, reminders, tasks and attachments; ids are
 * those of the backed-up database and are mapped to new ones on restore.
 */
@Serializable
data class Backup(
    val version: Int,
    val notes: List<Note>,
    val notebooks: List<Notebook> = listOf(),
    val tags: List<Tag> = listOf(),
) {
    fun write(output: OutputStream) {
        ZipOutputStream(output).use { zip ->
            zip.putNextEntry(ZipEntry(ENTRY))
            zip.write(json.encodeToString(serializer(), this).encodeToByteArray())
            zip.closeEntry()
        }
    }

    companion object {
        const val VERSION = 1
        const val ENTRY = "backup.json"

        private val json = Json { ignoreUnknownKeys = true }

        /** The backup in [input], or null when it isn't one (not a zip, no [ENTRY], or other JSON). */
        fun read(input: InputStream): Backup? = try {
            ZipInputStream(input).use { zip ->
                generateSequence { zip.nextEntry }.firstOrNull { it.name == ENTRY }
                    ?.let { json.decodeFromString(serializer(), zip.readBytes().decodeToString()) }
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            // SerializationException is an IllegalArgumentException.
            null
        }
    }
}
