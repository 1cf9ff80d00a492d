package org.qosp.notes.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.Event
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
            dateFormat = prefs.read(AppPreferences.DEFAULT.dateFormat),
            timeFormat = prefs.read(AppPreferences.DEFAULT.timeFormat),
        )
    }.distinctUntilChanged()

    /** One setting, given by its default; emitted again only when it changes. */
    fun <T> get(default: T): Flow<T> where T : Enum<T>, T : PreferenceEnum =
        dataStore.data.map { it.read(default) }.distinctUntilChanged()

    /** How note lists are sorted (unnamed.Event is the sort method enum). */
    fun getSortMethod(): Flow<Event> =
        dataStore.data.map { it.read(SORT_METHOD, AppPreferences.DEFAULT.sortMethod) }.distinctUntilChanged()

    suspend fun <T> set(value: T) where T : Enum<T>, T : PreferenceEnum = set(value.getKey(), value)

    suspend fun setSortMethod(method: Event) = set(SORT_METHOD, method)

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
    }
}
