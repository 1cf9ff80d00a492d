package org.qosp.notes.sync

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.IdMapping
import org.qosp.notes.data.model.Note
import org.robolectric.RobolectricTestRunner
import unnamed.CloudProvider
import unnamed.CoroutineBlock
import unnamed.NoteListStore
import unnamed.NoteRepository
import unnamed.NoteUpdater
import unnamed.SyncSettingsModel

/** The Nextcloud server URL: https only, stored with a trailing "/"; a new server drops the old server's note mappings. */
@RunWith(RobolectricTestRunner::class)
class NextcloudUrlTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun aNewServerUrlClearsTheOldServersMappings() = runBlocking {
        val koin = GlobalContext.get()
        val settings = koin.get<NoteRepository>()
        val store = koin.get<NoteListStore>()
        val model = koin.get<SyncSettingsModel>()
        settings.write("NEXTCLOUD_INSTANCE_URL" to "https://old.example/")
        val id = koin.get<NoteUpdater>().insertNote(Note(title = "synced"))
        store.save(IdMapping(localNoteId = id, remoteNoteId = 5, provider = CloudProvider.NEXTCLOUD, extras = null, isDeletedLocally = false))

        setUrl(model, "http://plain.example")
        assertEquals("https://old.example/", settings.preference("NEXTCLOUD_INSTANCE_URL").first())
        setUrl(model, "https://old.example")
        assertEquals(1, store.mappings(CloudProvider.NEXTCLOUD).size)
        setUrl(model, "https://new.example")
        assertEquals("https://new.example/", settings.preference("NEXTCLOUD_INSTANCE_URL").first())
        assertEquals(0, store.mappings(CloudProvider.NEXTCLOUD).size)
    }

    /** As the server-URL dialog runs it: CoroutineBlock case 24 on the model's scope. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun setUrl(model: SyncSettingsModel, url: String) =
        model.viewModelScope.launch(block = CoroutineBlock(url, model, null, 24) as suspend CoroutineScope.() -> Unit).join()
}
