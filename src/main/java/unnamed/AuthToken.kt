package unnamed

import java.io.IOException
import okhttp3.Credentials
import org.qosp.notes.sync.NextcloudApi
import retrofit2.HttpException

/** A Nextcloud account as the account dialog enters it: server URL, username and password. */
class AuthToken(val instanceUrl: String, val username: String, val password: String) {

    /** Asks the server for its capabilities with these credentials: does the account work and have Notes? */
    suspend fun verifyAccount(): SyncStatus {
        if (instanceUrl.isBlank()) return SyncStatus.INVALID_CONFIG
        return try {
            val capabilities = NextcloudApi.instance.getCapabilities(
                NextcloudApi.capabilitiesUrl(instanceUrl),
                Credentials.basic(username, password),
            )
            val notes = capabilities["ocs"]?.let { it as? kotlinx.serialization.json.JsonObject }
                ?.get("data")?.let { it as? kotlinx.serialization.json.JsonObject }
                ?.get("capabilities")?.let { it as? kotlinx.serialization.json.JsonObject }
                ?.get("notes")
            if (notes == null) SyncStatus.NOT_SUPPORTED else SyncStatus.SUCCESS
        } catch (e: Exception) {
            statusOf(e)
        }
    }

    companion object {
        /** The status a failed call to a provider stands for. */
        fun statusOf(e: Throwable): SyncStatus = when {
            e is HttpException && (e.code() == 401 || e.code() == 403) -> SyncStatus.AUTH_ERROR
            e is HttpException -> SyncStatus.SERVER_ERROR
            e is IOException -> SyncStatus.CONNECTION_ERROR
            e is IllegalArgumentException -> SyncStatus.INVALID_CONFIG
            else -> SyncStatus.UNKNOWN_ERROR
        }
    }
}
