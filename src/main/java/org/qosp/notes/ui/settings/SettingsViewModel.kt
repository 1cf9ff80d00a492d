package org.qosp.notes.ui.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.PreferenceEnum

/** The settings screen's model: the stored settings, and storing a pick. */
class SettingsViewModel(val repository: PreferenceRepository) : ViewModel() {
    /** A folder picked for backups, until it is stored; cleared before the picker starts again. */
    @JvmField
    var pendingValue: Uri? = null

    val appPreferences: Flow<AppPreferences> = repository.getAll()

    /** Stores the folder picked for backups, which the automatic backups write to. */
    fun storeBackupFolder(folder: Uri) {
        viewModelScope.launch { repository.setBackupFolder(folder.toString()) }
    }

    /** Stores a choice; the write goes on after the dialog is gone. */
    fun set(value: PreferenceEnum) {
        viewModelScope.launch { repository.set(value) }
    }
}
