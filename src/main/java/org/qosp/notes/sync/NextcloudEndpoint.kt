/*
 * Adapts one Nextcloud account to SyncEndpoint. Each call goes through NextcloudApi with the
 * account's notes URL and basic-auth header. Server notes become SyncResults, and a remote note is
 * addressed by its id appended to the notes URL.
 */
package org.qosp.notes.sync

import okhttp3.Credentials
import org.qosp.notes.data.model.Note
import unnamed.CloudProvider
import unnamed.SyncEndpoint
import unnamed.SyncResult

/** The notes of one Nextcloud account, through its Notes API. */
class NextcloudEndpoint(
    val instanceUrl: String,
    username: String,
    password: String,
    val api: NextcloudApi = NextcloudApi.instance,
) : SyncEndpoint {
    override val provider = CloudProvider.NEXTCLOUD
    /**
     * The header is built once, at construction, so a changed password needs a new endpoint.
     */
    private val auth = Credentials.basic(username, password)
    private val notesUrl = NextcloudApi.notesUrl(instanceUrl)

    override suspend fun list() = api.getNotes(notesUrl, auth).map { it.toSyncResult() }

    override suspend fun create(note: Note) =
        api.createNote(notesUrl, note.toNextcloudNote(), auth).toSyncResult()

    override suspend fun update(note: Note, remote: SyncResult) =
        api.updateNote("$notesUrl/${remote.id}", note.toNextcloudNote(), auth).toSyncResult()

    override suspend fun delete(remote: SyncResult) = api.deleteNote("$notesUrl/${remote.id}", auth)

    private fun NextcloudNote.toSyncResult() = SyncResult(id.toString(), content, title, modified)

    /**
     * Only the title, the content and the modified date are sent; id, etag, category and favorite
     * keep their defaults.
     */
    private fun Note.toNextcloudNote() = NextcloudNote(title = title, content = content, modified = modifiedDate)
}
