package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class NextcloudAccountSync(
    val environment: NoteRepository,
    val settings: NoteStoreProvider,
    val syncRepository: NoteUpdater
) : ViewModel() {
    val usernameKey = environment
        .preference("NEXTCLOUD_USERNAME")

    val passwordKey = environment
        .preference("NEXTCLOUD_PASSWORD")

    suspend fun syncAccount(username: String, password: String): SyncStatus {
        val instanceUrl = environment
            .preference("NEXTCLOUD_INSTANCE_URL")
            .first()

        val authToken = AuthToken(instanceUrl, username, password)
        val status = withContext(Dispatchers.IO) {
            authToken.verifyAccount()
        }

        // Any status other than SUCCESS returns early and leaves the stored credentials untouched.
        if (status != SyncStatus.SUCCESS) return status

        val lastUsername = environment
            .preference("NEXTCLOUD_USERNAME")
            .first()

        // Must be read before the write below, or the new username would always match.
        if (username != lastUsername) {
            (syncRepository as SyncService).sync(CloudProvider.NEXTCLOUD)
        }

        environment.write(
            "NEXTCLOUD_USERNAME" to username,
            "NEXTCLOUD_PASSWORD" to password
        )

        return status
    }
}
