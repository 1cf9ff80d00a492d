/*
 * Tests BackupService end to end under Robolectric, with the intent it gets and the toast it shows
 * as the only contact points. Each test first stores notes, either through NoteUpdater or by
 * inserting rows straight into Room in a transaction. It then backs up to a file served through
 * the shadow content resolver and clears every table. Finally it restores from the same file and
 * compares what is stored. Backup and restore go through run or start: the intent is copied
 * through a Parcel, the service's job is joined, and the main looper is idled so the toast has
 * been posted before it is read.
 */
package org.qosp.notes.components.backup

import android.app.Activity
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performSuspending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

import org.qosp.notes.R
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Notebook
import org.qosp.notes.data.model.Reminder
import org.qosp.notes.data.model.Tag
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import unnamed.CloudProvider
import unnamed.EntityInsertionAdapter
import unnamed.ExpandableInfoFragment
import unnamed.NoteStoreProvider
import unnamed.NoteUpdater
import unnamed.RestoreMode
import unnamed.SyncService
import unnamed.SyncSettingsModel
import unnamed.SyncStatus
import java.io.File
import java.nio.file.Files
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class BackupServiceTest {
    /**
     * Both fields are fetched from the global Koin context when the test instance is made, so that
     * context must already be running then.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val database = GlobalContext.get().get<AppDatabase>()
    private val notes = GlobalContext.get().get<NoteUpdater>()

    /**
     * Stopping the global Koin context after each test leaves none running when the next test's
     * application starts.
     */
    @After
    fun stopKoin() {
        org.koin.core.context.GlobalContext.stopKoin()
    }

    /** [file] as a document the user picked. */
    private fun document(file: File): Uri {
        // Only the file name changes between documents, so two files with the same name would
        // share one URI.
        val uri = Uri.parse("content://org.qosp.notes.test/" + file.name)
        // Each read or write opens a fresh stream on the file, so a backup can write the URI and a
        // later restore can read it back; a write truncates the file first.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
        return uri
    }

    /** Runs the service on [file] as a document the user picked, and returns the toast it shows. */
    private fun run(mode: RestoreMode, file: File, selected: List<Note>? = null): String {
        // The mode goes in as a Serializable enum extra, which is how the settings test reads it
        // back with getSerializableExtra.
        val intent = Intent(app, BackupService::class.java)
            .putExtra(BackupService.ACTION, mode)
            .putExtra(BackupService.URI_EXTRA, document(file))
        // The notes extra is added only when a selection is given; with null the intent carries no
        // notes at all.
        selected?.let { intent.putParcelableArrayListExtra(BackupService.NOTES, ArrayList(it)) }
        return start(intent)
    }

    /** Runs the service with [intent] and returns the toast it shows. */
    private fun start(intent: Intent): String {
        // Android hands the service a copy of the Intent made through a Parcel.
        val parcel = android.os.Parcel.obtain().apply { intent.writeToParcel(this, 0); setDataPosition(0) }
        // Create, then one start command with flags 0 and start id 1; the job that this launches
        // is what the next line waits on.
        val service = Robolectric.buildService(BackupService::class.java, Intent.CREATOR.createFromParcel(parcel)).create().startCommand(0, 1).get()
        // Joining the job makes sure the backup or restore has finished before any assertion reads
        // the database or the file.
        runBlocking { service.job!!.join() }
        // The toast is posted to the main looper, so the looper is idled before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Only titles, whether a notebook is set, and tag names are compared, so notes that come back
     * with new ids after a restore still match.
     */
    private fun stored() = runBlocking { notes.getAllNotes().first() }.map { Triple(it.title, it.notebookId != null, it.tags.map(Tag::name)) }

    @Test
    fun notesAreBackedUpAndRestored() {
        runBlocking {
            // Room's performSuspending runs the block in a writable transaction, and both ids come
            // back as a pair.
            val (notebookId, tagId) = performSuspending(database, false, true) {
                EntityInsertionAdapter(3).insertAndReturnId(it, Notebook("Work")) to EntityInsertionAdapter(5).insertAndReturnId(it, Tag("urgent"))
            }
            // Every note points at the same notebook and at the tag by its stored id, so a restore
            // has to keep both links for the comparison to pass.
            listOf("one", "two", "three").forEach { notes.insertNote(Note(it, "text of $it", notebookId = notebookId, tags = listOf(Tag("urgent", tagId)))) }
        }
        val before = stored()
        val file = File(app.filesDir, "notes.backup")
        assertEquals(app.getString(R.string.message_backup_done), run(RestoreMode.BACKUP, file))

        // Room refuses clearAllTables on the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        // Checking for an empty store first proves that the restore, not leftover rows, brings the
        // notes back.
        assertEquals(listOf<Any>(), stored())
        assertEquals(app.getString(R.string.message_restore_done), run(RestoreMode.RESTORE, file))
        assertEquals(before, stored())
        // Reads the first notebooks row, so this fails unless the restore also recreated the
        // notebook itself and not only the notes' ids.
        assertEquals("Work", runBlocking { performSuspending(database, true, false) { c -> c.prepare("SELECT notebookName FROM notebooks").use { it.step(); it.getText(0) } } })

        val other = File(app.filesDir, "other.txt").apply { writeText("not a backup") }
        // A plain text file must be rejected with its own toast.
        assertEquals(app.getString(R.string.message_not_a_backup), run(RestoreMode.RESTORE, other))
        // A rejected file must also leave the existing notes untouched.
        assertEquals(before, stored())
    }

    /** Settings' "Create a backup" and "Restore a backup" rows start the service on the document the user picks. */
    @Test
    fun settingsRowsBackUpAndRestore() {
        runBlocking { notes.insertNote(Note("kept", "text")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_settings, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.findViewById<LinearLayout>(R.id.settings_list)!!
        val file = File(app.filesDir, "settings.backup")
        // Clicking a row starts a document picker for a result; answering it with the file's URI
        // makes the screen start the service, and that started intent is returned without being
        // run.
        fun pick(row: View): Intent {
            row.performClick()
            val request = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document(file)))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedService
        }
        // The row second from the end creates the backup; start then runs it as Android would.
        assertEquals(app.getString(R.string.message_backup_done), start(pick(rows.getChildAt(rows.childCount - 2))))
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        // The first row restores.
        val restore = pick(rows.getChildAt(0))
        assertEquals(RestoreMode.RESTORE, restore.getSerializableExtra(BackupService.ACTION))
        assertEquals(app.getString(R.string.message_restore_done), start(restore))
        assertEquals(listOf("kept"), stored().map { it.first })
    }

    /** A restored reminder not yet past has its alarm set; a past one has none. */
    @Test
    fun restoredRemindersHaveTheirAlarms() {
        // The reminder time is in epoch seconds, one hour ahead of now.
        val soon = Instant.now().epochSecond + 3600
        runBlocking {
            val id = notes.insertNote(Note("dentist", "text"))
            performSuspending(database, false, true) { c ->
                listOf(Reminder("soon", id, soon), Reminder("past", id, 1000)).forEach { EntityInsertionAdapter(4).insertAndReturnId(c, it) }
            }
        }
        val file = File(app.filesDir, "reminders.backup")
        run(RestoreMode.BACKUP, file)
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        assertEquals(app.getString(R.string.message_restore_done), run(RestoreMode.RESTORE, file))
        // Alarms are in milliseconds, so the hour-ahead reminder is expected at soon × 1000. The
        // reminder at 1000 s lies in the past and gets no alarm, which leaves exactly one entry.
        assertEquals(listOf(soon * 1000), shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtMs })
    }

    /** A folder the user picks, of a documents provider whose every new document is [file]. */
    private fun folder(file: File): Uri {
        val authority = "org.qosp.notes.test.documents"
        // The provider's call returns the file's document URI for any method.
        // DocumentsContract.createDocument reads its result from EXTRA_URI, so every document
        // created in the folder is backed by the file.
        val provider = object : ContentProvider() {
            override fun onCreate() = true
            override fun call(method: String, arg: String?, extras: Bundle?) = bundleOf(DocumentsContract.EXTRA_URI to document(file))
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null
            override fun getType(uri: Uri) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        }
        // attachInfo gives the provider its authority before the shadow resolver routes calls for
        // that authority to it.
        provider.attachInfo(app, ProviderInfo().apply { this.authority = authority })
        ShadowContentResolver.registerProviderInternal(authority, provider)
        // A tree URI for a document id, standing for a folder the user picked.
        return DocumentsContract.buildTreeDocumentUri(authority, "exports")
    }

    /**
     * Walks the view tree depth first and collects every TextView, so the sheet's action can be
     * found by its label.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** A note exported from its action sheet into a picked folder comes back in its notebook from that file. */
    @Test
    fun anExportedNoteComesBackInItsNotebook() {
        runBlocking {
            val notebookId = performSuspending(database, false, true) { EntityInsertionAdapter(3).insertAndReturnId(it, Notebook("Work")) }
            notes.insertNote(Note("report", "text", notebookId = notebookId))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        // The list fills in after Room and the diffing finish off the main thread, so the test
        // waits for the single note's row.
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performLongClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The sheet is the last ExpandableInfoFragment among the children of the current
        // destination; null until its view exists.
        fun sheet() = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().lastOrNull()?.view
        waitFor { sheet() != null }
        texts(sheet()!!).first { it.text.toString() == app.getString(R.string.action_export) }.performClick()
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val file = File(app.filesDir, "notes_export.zip")
        // Answering the folder picker makes the app start the service, which the next line runs.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(folder(file)))
        assertEquals(app.getString(R.string.message_backup_done), start(shadowOf(app).nextStartedService))

        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        assertEquals(app.getString(R.string.message_restore_done), run(RestoreMode.RESTORE, file))
        // The note comes back in a notebook and, having had none, with no tags.
        assertEquals(listOf(Triple("report", true, listOf<String>())), stored())
        assertEquals("Work", runBlocking { performSuspending(database, true, false) { c -> c.prepare("SELECT notebookName FROM notebooks").use { it.step(); it.getText(0) } } })
    }

    @Test
    fun restoredNotesGoToTheSyncFolder() {
        val folder = Files.createTempDirectory("notes").toFile()
        runBlocking {
            notes.insertNote(Note("shared", "text"))
            notes.insertNote(Note("private", "text", isLocalOnly = true))
            notes.insertNote(Note("not selected", "text"))
        }
        val file = File(app.filesDir, "notes.backup")
        // Only the notes other than "not selected" go into the backup, so a restore brings back
        // two.
        run(RestoreMode.BACKUP, file, runBlocking { notes.getAllNotes().first() }.filter { it.title != "not selected" })
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking {
            // File storage sync is set up only after the tables are cleared, so the restore is the
            // only thing that writes notes into the folder.
            GlobalContext.get().get<NoteStoreProvider>().setProvider(CloudProvider.FILE_STORAGE)
            GlobalContext.get().get<SyncSettingsModel>().updateStorageLocation(app, Uri.fromFile(folder))
        }
        assertEquals(app.getString(R.string.message_restore_done), run(RestoreMode.RESTORE, file))
        // Only the note that isn't local-only goes to the folder, and a sync finds the pair in sync.
        assertEquals(listOf("shared.md"), folder.list()!!.toList())
        // A sync right after the restore must succeed and leave the folder as it was.
        assertEquals(SyncStatus.SUCCESS, runBlocking { GlobalContext.get().get<SyncService>().sync() })
        assertEquals(listOf("shared.md"), folder.list()!!.toList())
        // Both restored notes are stored locally, including the local-only one that never reached
        // the folder.
        assertEquals(2, stored().size)
        folder.deleteRecursively()
    }
}
