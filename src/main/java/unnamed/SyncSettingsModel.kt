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
 * The sync settings screen's model: the sync settings ([preferences]) and the notes repository
 * that syncs ([noteStore]). Logging out of Nextcloud and leaving the local folder run as
 * NextcloudSetup variants 0 and 1.
 */
class SyncSettingsModel(val preferences: NoteRepository, val noteStore: NoteUpdater) : ViewModel() {
    fun logOutNextcloud() = viewModelScope.launch { NextcloudSetup(this@SyncSettingsModel, 0).invoke(this) }

    fun clearFolderData() = viewModelScope.launch { NextcloudSetup(this@SyncSettingsModel, 1).invoke(this) }

    /** A new server URL: the mappings to the old server's notes mean nothing there, so they go. */
    suspend fun updateServerUrl(url: String) {
        if (preferences.preference("NEXTCLOUD_INSTANCE_URL").first() != url) {
            (noteStore as SyncService).clearSyncData(CloudProvider.NEXTCLOUD)
        }
        preferences.write("NEXTCLOUD_INSTANCE_URL" to url)
    }

    /** The folder the user picked for the local-folder provider; a new folder starts its mappings afresh. */
    suspend fun updateStorageLocation(context: Context, uri: Uri) {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }
        if (preferences.preference(NoteRepository.STORAGE_LOCATION).first() != uri.toString()) {
            (noteStore as SyncService).clearSyncData(CloudProvider.FILE_STORAGE)
        }
        preferences.write(NoteRepository.STORAGE_LOCATION to uri.toString())
    }
}
