/*
 * Clears stored sync data for one cloud provider, chosen by variant. Variant 0 blanks the
 * Nextcloud URL, password and username in settings, then clears Nextcloud sync data. Any other
 * variant clears file-storage sync data, but only when the current settings select that provider.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ClearSyncData(
    private val owner: SyncSettingsModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            val preferences = owner.settings
            val credentials = arrayOf(
                Pair("NEXTCLOUD_INSTANCE_URL", ""),
                Pair("NEXTCLOUD_PASSWORD", ""),
                Pair("NEXTCLOUD_USERNAME", ""),
            )
            preferences.putAll(credentials)
            (owner.noteRepository as SyncService).clearSyncData(CloudProvider.NEXTCLOUD)
            return
        }
        // Takes only the first value the settings flow emits, which is the current settings.
        val settings = owner.settings.settings().first()
        if (settings.provider != CloudProvider.FILE_STORAGE) {
            return
        }
        (owner.noteRepository as SyncService).clearSyncData(CloudProvider.FILE_STORAGE)
    }
}
