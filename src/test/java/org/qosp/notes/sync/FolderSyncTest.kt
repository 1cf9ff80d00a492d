package org.qosp.notes.sync

import android.net.Uri
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Note
import org.robolectric.RobolectricTestRunner
import unnamed.CloudProvider
import unnamed.SortMethod
import unnamed.NoteStoreProvider
import unnamed.NoteUpdater
import unnamed.SyncService
import unnamed.SyncSettingsModel
import unnamed.SyncStatus

/** Two-way sync with a local folder: notes as markdown files in it; a folder that can't be read changes nothing. */
@RunWith(RobolectricTestRunner::class)
class FolderSyncTest {
    private val folder: File = Files.createTempDirectory("notes").toFile()

    @After
    fun stop() {
        stopKoin()
        folder.deleteRecursively()
    }

    private fun files() = folder.listFiles()!!.sortedBy { it.name }.map { it.name to it.readText() }

    @Test
    fun notesGoBothWays() = runBlocking {
        val koin = GlobalContext.get()
        val notes = koin.get<NoteUpdater>()
        val sync = koin.get<SyncService>()
        koin.get<NoteStoreProvider>().setProvider(CloudProvider.FILE_STORAGE)
        koin.get<SyncSettingsModel>().updateStorageLocation(koin.get(), Uri.fromFile(folder))
        notes.insertNote(Note(title = "one", content = "first", modifiedDate = 1000))
        val twoId = notes.insertNote(Note(title = "two", content = "second", modifiedDate = 1000))
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        assertEquals(listOf("one.md" to "first", "two.md" to "second"), files())

        // A file added to the folder comes down; an edit there wins by its later date.
        File(folder, "three.md").apply { writeText("from the folder"); setLastModified(2000_000) }
        File(folder, "one.md").apply { writeText("edited there"); setLastModified(3000_000) }
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        val local = notes.getAll(SortMethod.TITLE_ASC).first()
        assertEquals(listOf("one" to "edited there", "three" to "from the folder", "two" to "second"), local.map { it.title to it.content })

        // An edit here wins by its later date; a note deleted here goes from the folder.
        notes.insertNote(local[0].copy(content = "edited here", modifiedDate = 4000))
        sync.deleteNotes(notes.getNote(twoId).first()!!)
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        assertEquals(listOf("one.md" to "edited here", "three.md" to "from the folder"), files())

        // A folder that can't be read (here gone, as on storage that was removed) ends the sync with an error and deletes no note.
        folder.deleteRecursively()
        assertEquals(SyncStatus.CONNECTION_ERROR, sync.sync())
        assertEquals(2, notes.getAll(SortMethod.TITLE_ASC).first().size)
    }
}
