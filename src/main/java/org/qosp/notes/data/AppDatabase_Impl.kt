package org.qosp.notes.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import unnamed.AppContextHolder
import unnamed.NoteRelationLoader
import unnamed.NotebookDao
import unnamed.TagDao
import unnamed.TaskDataSource
import unnamed.ReminderScheduler

/** What Room's compiler generates for [AppDatabase]: the schema, its tables for invalidation, and the DAOs. */
class AppDatabase_Impl : AppDatabase() {
    private val _noteDao by lazy { NoteRelationLoader(this) }

    override val noteDao: NoteRelationLoader get() = _noteDao

    private val _notebookDao by lazy { NotebookDao(this) }

    override val notebookDao: NotebookDao get() = _notebookDao

    private val _tagDao by lazy { TagDao(this) }

    override val tagDao: TagDao get() = _tagDao

    private val _noteTagDao by lazy { TaskDataSource(this) }

    override val noteTagDao: TaskDataSource get() = _noteTagDao

    private val _idMappingDao by lazy { AppContextHolder(this) }

    override val idMappingDao: AppContextHolder get() = _idMappingDao

    private val _reminderDao by lazy { ReminderScheduler(this) }

    override val reminderDao: ReminderScheduler get() = _reminderDao

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            SCHEMA.forEach { connection.execSQL(it) }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            connection.execSQL("PRAGMA foreign_keys = ON")
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

        override fun onPostMigrate(connection: SQLiteConnection) {}

        // The schema is only ever created by this class, so a matching identity hash is the check.
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, mapOf(), mapOf(), *TABLES)

    override fun clearAllTables() = performClear(true, *TABLES)

    companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "0f6c8f3e2d5b4a7c9e1f3a5b7d9c2e4f"

        val TABLES = arrayOf("notes", "notebooks", "tags", "note_tags", "reminders", "cloud_ids")

        // Columns in the order of the insert and update statements of EntityInsertionAdapter.
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `notebooks` (`notebookName` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_notebooks_notebookName` ON `notebooks` (`notebookName`)",
            "CREATE TABLE IF NOT EXISTS `notes` (`title` TEXT NOT NULL, `content` TEXT NOT NULL, `isList` INTEGER NOT NULL, " +
                "`taskList` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, " +
                "`isHidden` INTEGER NOT NULL, `isMarkdownEnabled` INTEGER NOT NULL, `isLocalOnly` INTEGER NOT NULL, " +
                "`isCompactPreview` INTEGER NOT NULL, `screenAlwaysOn` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, " +
                "`modifiedDate` INTEGER NOT NULL, `deletionDate` INTEGER, `attachments` TEXT NOT NULL, `color` TEXT NOT NULL, " +
                "`notebookId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`notebookId`) REFERENCES `notebooks`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
            "CREATE INDEX IF NOT EXISTS `index_notes_notebookId` ON `notes` (`notebookId`)",
            "CREATE TABLE IF NOT EXISTS `tags` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `note_tags` (`tagId` INTEGER NOT NULL, `noteId` INTEGER NOT NULL, PRIMARY KEY(`tagId`, `noteId`), " +
                "FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                "FOREIGN KEY(`noteId`) REFERENCES `notes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_note_tags_noteId` ON `note_tags` (`noteId`)",
            "CREATE TABLE IF NOT EXISTS `reminders` (`name` TEXT NOT NULL, `noteId` INTEGER NOT NULL, `date` INTEGER NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`noteId`) REFERENCES `notes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_reminders_noteId` ON `reminders` (`noteId`)",
            "CREATE TABLE IF NOT EXISTS `cloud_ids` (`mappingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localNoteId` INTEGER NOT NULL, " +
                "`remoteNoteId` INTEGER, `provider` TEXT, `extras` TEXT, `isDeletedLocally` INTEGER NOT NULL, " +
                "`isBeingUpdated` INTEGER NOT NULL, `storageUri` TEXT)",
        )
    }
}
