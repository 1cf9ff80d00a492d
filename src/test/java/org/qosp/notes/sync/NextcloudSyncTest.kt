package org.qosp.notes.sync

import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Note
import org.robolectric.RobolectricTestRunner
import unnamed.NextcloudAccountSync
import unnamed.CloudProvider
import unnamed.Event
import unnamed.NoteRepository
import unnamed.NoteStoreProvider
import unnamed.NoteUpdater
import unnamed.SyncService
import unnamed.SyncSettingsModel
import unnamed.SyncStatus

/** Two-way sync with a Nextcloud account, against the Notes API stand-in of stubs/notes_server.py. */
@RunWith(RobolectricTestRunner::class)
class NextcloudSyncTest {
    private val server = ProcessBuilder("python3", "stubs/notes_server.py", "--port", "0", "--user", "ann", "--password", "secret")
        .redirectErrorStream(true).directory(File(".").absoluteFile).start()
    private val url = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().substringAfter("listening on ") + "/"

    @After
    fun stop() {
        stopKoin()
        server.destroy()
    }

    @Test
    fun notesGoBothWaysAndWrongCredentialsAreRefused() = runBlocking {
        val koin = GlobalContext.get()
        val notes = koin.get<NoteUpdater>()
        val sync = koin.get<SyncService>()
        val settings = koin.get<NoteRepository>()
        koin.get<NoteStoreProvider>().setProvider(CloudProvider.NEXTCLOUD)
        koin.get<SyncSettingsModel>().updateServerUrl(url)
        // The account check refuses wrong credentials and keeps only good ones.
        val account = koin.get<NextcloudAccountSync>()
        assertEquals(SyncStatus.AUTH_ERROR, account.syncAccount("ann", "wrong"))
        assertEquals("", account.passwordKey.first())
        settings.write("NEXTCLOUD_USERNAME" to "ann", "NEXTCLOUD_PASSWORD" to "wrong")
        assertEquals(SyncStatus.AUTH_ERROR, sync.sync())
        assertEquals(SyncStatus.SUCCESS, account.syncAccount("ann", "secret"))
        assertEquals("secret", account.passwordKey.first())

        // Two local notes go up.
        notes.insertNote(Note(title = "one", content = "first", modifiedDate = 1000))
        val twoId = notes.insertNote(Note(title = "two", content = "second", modifiedDate = 1000))
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        val api = NextcloudApi.instance
        val auth = Credentials.basic("ann", "secret")
        val notesUrl = NextcloudApi.notesUrl(url)
        assertEquals(listOf("one" to "first", "two" to "second"), api.getNotes(notesUrl, auth).map { it.title to it.content })

        // A note added on the server comes down; an edit there wins by its later date.
        api.createNote(notesUrl, NextcloudNote(title = "three", content = "from the server", modified = 2000), auth)
        val one = api.getNotes(notesUrl, auth).first { it.title == "one" }
        api.updateNote("$notesUrl/${one.id}", one.copy(content = "edited there", modified = 3000), auth)
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        val local = notes.getAll(Event.TITLE_ASC).first()
        assertEquals(listOf("one" to "edited there", "three" to "from the server", "two" to "second"), local.map { it.title to it.content })

        // An edit here wins by its later date; a note deleted here goes from the server.
        notes.insertNote(local[0].copy(content = "edited here", modifiedDate = 4000))
        sync.deleteNotes(notes.getNote(twoId).first()!!)
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        assertEquals(listOf("one" to "edited here", "three" to "from the server"), api.getNotes(notesUrl, auth).map { it.title to it.content })
        assertEquals(SyncStatus.SUCCESS, sync.sync())
        assertEquals(2, notes.getAll(Event.TITLE_ASC).first().size)
    }
}
