package org.qosp.notes.sync

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** A note as the Nextcloud Notes API (v1) sends it; [modified] is in epoch seconds. */
@Serializable
data class NextcloudNote(
    val id: Long = 0L,
    val etag: String? = null,
    val title: String = "",
    val content: String = "",
    val category: String = "",
    val favorite: Boolean = false,
    val modified: Long = 0L,
)

/**
 * The calls the app makes to a Nextcloud server: the Notes app's API under
 * index.php/apps/notes/api/v1 and the OCS capabilities. URLs are whole, as the server URL is a
 * setting; [auth] is an HTTP basic Authorization header.
 */
interface NextcloudApi {
    @GET
    suspend fun getNotes(@Url url: String, @Header("Authorization") auth: String): List<NextcloudNote>

    @POST
    suspend fun createNote(@Url url: String, @Body note: NextcloudNote, @Header("Authorization") auth: String): NextcloudNote

    @PUT
    suspend fun updateNote(@Url url: String, @Body note: NextcloudNote, @Header("Authorization") auth: String): NextcloudNote

    @DELETE
    suspend fun deleteNote(@Url url: String, @Header("Authorization") auth: String)

    @GET
    suspend fun getCapabilities(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("OCS-APIRequest") ocs: String = "true",
    ): JsonObject

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** One client for all accounts: every call carries its own URL. */
        val instance: NextcloudApi by lazy {
            Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(OkHttpClient())
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(NextcloudApi::class.java)
        }

        fun notesUrl(instanceUrl: String) = instanceUrl.trimEnd('/') + "/index.php/apps/notes/api/v1/notes"

        fun capabilitiesUrl(instanceUrl: String) = instanceUrl.trimEnd('/') + "/ocs/v2.php/cloud/capabilities?format=json"
    }
}
