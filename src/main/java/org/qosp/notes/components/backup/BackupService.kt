package org.qosp.notes.components.backup

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.widget.Toast
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.qosp.notes.R
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteTagJoin
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.data.model.Tag
import unnamed.EntityInsertionAdapter
import unnamed.NoteRepository
import unnamed.NoteUpdater
import unnamed.ReminderManager
import unnamed.RestoreMode
import unnamed.resyncRestoredNotes
import unnamed.SyncService
import java.io.IOException

/**
 * Backs notes up to a document and restores them from one. Started with [ACTION] (a [RestoreMode]),
 * [URI_EXTRA] (the document) and for a backup optionally [NOTES] (the selected notes; all notes
 * without it). Each start runs one job and shows its outcome as a toast.
 */
class BackupService : Service() {
    private val database: AppDatabase by inject()
    private val noteUpdater: NoteUpdater by inject()
    private val syncSettings: NoteRepository by inject()
    private val reminderScheduler: ReminderManager by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The job of the latest start. */
    var job: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val mode = intent?.getSerializableExtra(ACTION) as? RestoreMode
        val uri = intent?.getParcelableExtra<Uri>(URI_EXTRA)
        if (mode == null || uri == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val selected = intent.getParcelableArrayListExtra<Parcelable>(NOTES)?.filterIsInstance<Note>()
        job = scope.launch {
            val message = when (mode) {
                RestoreMode.BACKUP -> backup(uri, selected)
                RestoreMode.RESTORE -> restore(uri)
            }
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(this@BackupService, message, Toast.LENGTH_SHORT).show()
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** This service's code run without a start, on [context] (the automatic backups of BackupWorker). */
    fun attach(context: Context): BackupService = apply { attachBaseContext(context) }

    /** Writes [selected] (all notes when null) with their notebooks and tags to [uri]. */
    suspend fun backup(uri: Uri, selected: List<Note>?): Int {
        val all = noteUpdater.getAllNotes().first()
        val ids = selected?.map { it.id }?.toSet()
        val notes = if (ids == null) all else all.filter { it.id in ids }
        val (notebooks, tags) = performSuspending(database, true, false) { connection ->
            readAll(connection, "SELECT notebookName, id FROM notebooks") { Notebook(it.getText(0), it.getLong(1)) } to
                readAll(connection, "SELECT name, id FROM tags") { Tag(it.getText(0), it.getLong(1)) }
        }
        // A backup of selected notes holds only the notebooks and tags they use.
        val backup = if (ids == null) {
            Backup(Backup.VERSION, notes, notebooks, tags)
        } else {
            val tagIds = notes.flatMap { it.tags }.map { it.id }.toSet()
            Backup(Backup.VERSION, notes, notebooks.filter { n -> notes.any { it.notebookId == n.id } }, tags.filter { it.id in tagIds })
        }
        return try {
            val output = contentResolver.openOutputStream(uri) ?: return R.string.message_backup_failed
            output.use { backup.write(it) }
            R.string.message_backup_done
        } catch (e: IOException) {
            R.string.message_backup_failed
        }
    }

    /**
     * Adds the notes of the backup at [uri] to the database, sets the alarms of their reminders,
     * and adds them to the sync provider the settings name, if any; a file that isn't a backup
     * changes nothing.
     */
    private suspend fun restore(uri: Uri): Int {
        val backup = try {
            contentResolver.openInputStream(uri)?.use { Backup.read(it) }
        } catch (e: IOException) {
            null
        } ?: return R.string.message_not_a_backup
        val restored = performSuspending(database, false, true) { connection -> insert(connection, backup) }
        // A restored reminder not yet past rings at its time, as a duplicated note's does.
        restored.flatMap { it.reminders }.filterNot { it.hasExpired() }
            .forEach { reminderScheduler.scheduleAlarm(it.id, it.date, it.noteId) }
        val syncService = noteUpdater as? SyncService
        val endpoint = syncService?.endpointFor(syncSettings.session())
        if (syncService != null && endpoint != null) {
            coroutineScope { resyncRestoredNotes(restored.toTypedArray(), syncService, endpoint) }
        }
        return R.string.message_restore_done
    }

    /**
     * Inserts the backup's notes under new ids. A notebook or tag whose name is already in the
     * database is reused instead of being added again. Returns the notes as stored.
     */
    private fun insert(connection: SQLiteConnection, backup: Backup): List<Note> {
        val notebookIds = backup.notebooks.associate { notebook ->
            notebook.id to (findId(connection, "SELECT id FROM notebooks WHERE notebookName = ?", notebook.name)
                ?: EntityInsertionAdapter(3).insertAndReturnId(connection, notebook.copy(id = 0L)))
        }
        val tagIds = mutableMapOf<Long, Long>()
        fun tagId(tag: Tag) = tagIds.getOrPut(tag.id) {
            findId(connection, "SELECT id FROM tags WHERE name = ?", tag.name)
                ?: EntityInsertionAdapter(5).insertAndReturnId(connection, tag.copy(id = 0L))
        }
        backup.tags.forEach { tagId(it) }
        return backup.notes.map { note ->
            val notebookId = note.notebookId?.let { notebookIds[it] }
            val id = EntityInsertionAdapter(1).insertAndReturnId(connection, note.toEntity().copy(id = 0L, notebookId = notebookId))
            val tags = note.tags.map { it.copy(id = tagId(it)) }
            tags.forEach { EntityInsertionAdapter(2).insert(connection, NoteTagJoin(it.id, id)) }
            val reminders = note.reminders.map { reminder ->
                val stored = reminder.copy(noteId = id, id = 0L)
                stored.copy(id = EntityInsertionAdapter(4).insertAndReturnId(connection, stored))
            }
            note.copy(id = id, notebookId = notebookId, tags = tags, reminders = reminders)
        }
    }

    private fun findId(connection: SQLiteConnection, sql: String, name: String): Long? =
        connection.prepare(sql).use { statement ->
            statement.bindText(1, name)
            if (statement.step()) statement.getLong(0) else null
        }

    private fun <T> readAll(connection: SQLiteConnection, sql: String, read: (SQLiteStatement) -> T): List<T> =
        connection.prepare(sql).use { statement ->
            buildList { while (statement.step()) add(read(statement)) }
        }

    companion object {
        const val ACTION = "ACTION"
        const val NOTES = "NOTES"
        const val URI_EXTRA = "URI_EXTRA"
    }
}
