package org.qosp.notes.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.AppContextHolder
import unnamed.NoteRelationLoader
import unnamed.NotebookDao
import unnamed.TagDao
import unnamed.TaskDataSource
import unnamed.ReminderScheduler

/**
 * The app's Room database: notes, notebooks, tags, note_tags, reminders and cloud_ids. Room's
 * generated implementation is [AppDatabase_Impl]; the DAOs' statements are the
 * EntityInsertionAdapter / EntityUpdateAdapter kinds.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val noteDao: NoteRelationLoader
    abstract val notebookDao: NotebookDao
    abstract val tagDao: TagDao
    abstract val noteTagDao: TaskDataSource
    abstract val idMappingDao: AppContextHolder
    abstract val reminderDao: ReminderScheduler

    companion object {
        const val DB_NAME = "notes_database"

        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME).build()
    }
}
