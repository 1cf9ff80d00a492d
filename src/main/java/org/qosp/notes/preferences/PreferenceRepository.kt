package org.qosp.notes.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.SortMethod
import unnamed.PreferenceEnum

/**
 * The app's settings, kept in DataStore preferences. An enum setting is stored as its constant's
 * name under the enum's key; a missing or unknown name reads as the setting's default.
 */
class PreferenceRepository(val dataStore: DataStore<Preferences>) {

    /** Every setting at once, emitted again whenever one changes. */
    fun getAll(): Flow<AppPreferences> = dataStore.data.map { prefs ->
        AppPreferences(
            layoutMode = prefs.read(AppPreferences.DEFAULT.layoutMode),
            sortMethod = prefs.read(SORT_METHOD, AppPreferences.DEFAULT.sortMethod),
            darkMode = prefs.read(AppPreferences.DEFAULT.darkMode),
            themeColor = prefs.read(AppPreferences.DEFAULT.themeColor),
            colorScheme = prefs.read(AppPreferences.DEFAULT.colorScheme),
            dateFormat = prefs.read(AppPreferences.DEFAULT.dateFormat),
            timeFormat = prefs.read(AppPreferences.DEFAULT.timeFormat),
            fontSize = prefs.read(AppPreferences.DEFAULT.fontSize),
            noteOpenMode = prefs.read(AppPreferences.DEFAULT.noteOpenMode),
            swipeAction = prefs.read(AppPreferences.DEFAULT.swipeAction),
            item = prefs.read(AppPreferences.DEFAULT.item),
            previewMode = prefs.read(AppPreferences.DEFAULT.previewMode),
            startScreen = prefs.read(AppPreferences.DEFAULT.startScreen),
            mediaOpenMode = prefs.read(AppPreferences.DEFAULT.mediaOpenMode),
            deletionDelay = prefs.read(AppPreferences.DEFAULT.deletionDelay),
            sortOrder = prefs.read(AppPreferences.DEFAULT.sortOrder),
            syncMode = prefs.read(AppPreferences.DEFAULT.syncMode),
            syncInterval = prefs.read(AppPreferences.DEFAULT.syncInterval),
            backupMode = prefs.read(AppPreferences.DEFAULT.backupMode),
        )
    }.distinctUntilChanged()

    /** One setting, given by its default; emitted again only when it changes. */
    fun <T> get(default: T): Flow<T> where T : Enum<T>, T : PreferenceEnum =
        dataStore.data.map { it.read(default) }.distinctUntilChanged()

    /** How note lists are sorted (unnamed.SortMethod is the sort method enum). */
    fun getSortMethod(): Flow<SortMethod> =
        dataStore.data.map { it.read(SORT_METHOD, AppPreferences.DEFAULT.sortMethod) }.distinctUntilChanged()

    /** The folder (a document tree's Uri) automatic backups go to; null until one is picked. */
    fun getBackupFolder(): Flow<String?> =
        dataStore.data.map { it[stringPreferencesKey(BACKUP_FOLDER)] }.distinctUntilChanged()

    suspend fun setBackupFolder(folder: String) {
        dataStore.edit { it[stringPreferencesKey(BACKUP_FOLDER)] = folder }
    }

    /** Stores an enum setting's constant under its key. */
    suspend fun set(value: PreferenceEnum) = set(value.getKey(), value as Enum<*>)

    /** Forgets every stored setting: each reads as its default again. */
    suspend fun clear() {
        dataStore.edit { it.clear() }
    }

    suspend fun setSortMethod(method: SortMethod) = set(SORT_METHOD, method)

    private suspend fun set(key: String, value: Enum<*>) {
        dataStore.edit { it[stringPreferencesKey(key)] = value.name }
    }

    private fun <T> Preferences.read(default: T): T where T : Enum<T>, T : PreferenceEnum =
        read(default.getKey(), default)

    private fun <T : Enum<T>> Preferences.read(key: String, default: T): T {
        val name = this[stringPreferencesKey(key)] ?: return default
        return default.declaringJavaClass.enumConstants.firstOrNull { it.name == name } ?: default
    }

    companion object {
        const val SORT_METHOD = "sort_method"
        const val BACKUP_FOLDER = "backup_folder"
    }
}
