package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The sync settings screen's model: the sync settings ([preferences]) and the notes repository
 * that syncs ([noteStore]). Logging out of Nextcloud and leaving the local folder run as
 * NextcloudSetup variants 0 and 1.
 */
class SyncSettingsModel(val preferences: NoteRepository, val noteStore: NoteUpdater) : ViewModel() {
    fun logOutNextcloud() = viewModelScope.launch { NextcloudSetup(this@SyncSettingsModel, 0).invoke(this) }

    fun clearFolderData() = viewModelScope.launch { NextcloudSetup(this@SyncSettingsModel, 1).invoke(this) }
}
