package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The sync settings store: the provider, the sync mode, the Nextcloud server URL and account and
 * the local folder, each a string under its key ("NEXTCLOUD_INSTANCE_URL", ...); unset reads "".
 */
class NoteRepository(context: Context) {
    private val prefs = context.getSharedPreferences("sync_settings", Context.MODE_PRIVATE)
    private val changes = MutableStateFlow(0)

    fun preference(key: String): Flow<String> =
        changes.map { prefs.getString(key, "").orEmpty() }.distinctUntilChanged()

    fun write(vararg entries: Pair<String, String>) {
        val editor = prefs.edit()
        entries.forEach { (key, value) -> editor.putString(key, value) }
        editor.commit()
        changes.value++
    }

    fun putAll(entries: Array<Pair<String, String>>) = write(*entries)

    /** The sync settings, again on each change. */
    fun settings(): Flow<SyncSession> = changes.map { session() }

    suspend fun session() = SyncSession(
        provider = preference(SYNC_PROVIDER).first().let { name -> CloudProvider.entries.firstOrNull { it.name == name } },
        mode = preference(SYNC_MODE).first().let { name -> SyncMode.entries.firstOrNull { it.name == name } ?: SyncMode.ID },
        instanceUrl = preference("NEXTCLOUD_INSTANCE_URL").first(),
        username = preference("NEXTCLOUD_USERNAME").first(),
        password = preference("NEXTCLOUD_PASSWORD").first(),
        storageUri = preference(STORAGE_LOCATION).first(),
    )

    companion object {
        /** CloudProvider name of the provider to sync with; "" for none. */
        const val SYNC_PROVIDER = "SYNC_PROVIDER"
        const val SYNC_MODE = "SYNC_MODE"
        /** The URI of the folder that the local-folder provider keeps notes in. */
        const val STORAGE_LOCATION = "STORAGE_LOCATION"
    }
}
