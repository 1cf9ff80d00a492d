/*
 * Checks Nextcloud credentials against the stored instance URL and saves them only when the check
 * succeeds. The check runs on the IO dispatcher. A change of username starts a Nextcloud sync
 * before the new username and password are written.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class NextcloudAccountSync(
    val syncSettings: NoteRepository,
    val settings: NoteStoreProvider,
    val syncRepository: NoteUpdater
) : ViewModel() {
    val usernameKey = syncSettings
        .preference("NEXTCLOUD_USERNAME")

    val passwordKey = syncSettings
        .preference("NEXTCLOUD_PASSWORD")

    suspend fun syncAccount(username: String, password: String): SyncStatus {
        val instanceUrl = syncSettings
            .preference("NEXTCLOUD_INSTANCE_URL")
            .first()

        val authToken = AuthToken(instanceUrl, username, password)
        val status = withContext(Dispatchers.IO) {
            authToken.verifyAccount()
        }

        // Any status other than SUCCESS returns early and leaves the stored credentials untouched.
        if (status != SyncStatus.SUCCESS) return status

        val lastUsername = syncSettings
            .preference("NEXTCLOUD_USERNAME")
            .first()

        // This reads the stored username before the write below, because reading it after the
        // write would always find the two equal.
        if (username != lastUsername) {
            (syncRepository as SyncService).sync(CloudProvider.NEXTCLOUD)
        }

        syncSettings.write(
            "NEXTCLOUD_USERNAME" to username,
            "NEXTCLOUD_PASSWORD" to password
        )

        return status
    }
}
