package unnamed

import android.content.Context
import android.content.Intent
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The sync settings screen's model: the sync settings ([settings]) and the notes repository
 * that syncs ([noteRepository]). Logging out of Nextcloud and leaving the local folder run as
 * ClearSyncData variants 0 and 1.
 */
class SyncSettingsModel(val settings: NoteRepository, val noteRepository: NoteUpdater) : ViewModel() {
    fun logOutNextcloud() = viewModelScope.launch { ClearSyncData(this@SyncSettingsModel, 0).invoke(this) }

    fun clearFolderData() = viewModelScope.launch { ClearSyncData(this@SyncSettingsModel, 1).invoke(this) }

    /** A new server URL: the mappings to the old server's notes mean nothing there, so they go. */
    suspend fun updateServerUrl(url: String) {
        if (settings.preference("NEXTCLOUD_INSTANCE_URL").first() != url) {
            (noteRepository as SyncService).clearSyncData(CloudProvider.NEXTCLOUD)
        }
        settings.write("NEXTCLOUD_INSTANCE_URL" to url)
    }

    /** The folder the user picked for the local-folder provider; a new folder starts its mappings afresh. */
    suspend fun updateStorageLocation(context: Context, uri: Uri) {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }
        if (settings.preference(NoteRepository.STORAGE_LOCATION).first() != uri.toString()) {
            (noteRepository as SyncService).clearSyncData(CloudProvider.FILE_STORAGE)
        }
        storeLocation(uri.toString())
    }

    /** Stores the local-folder provider's folder (SuspendAction kind 21). */
    suspend fun storeLocation(location: String) {
        settings.write(NoteRepository.STORAGE_LOCATION to location)
    }
}
