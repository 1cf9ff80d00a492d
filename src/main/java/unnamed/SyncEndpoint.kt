package unnamed

import org.qosp.notes.data.model.Note

/** One sync provider's side of the notes (a Nextcloud account, a local folder). */
interface SyncEndpoint {
    val provider: CloudProvider

    /** Every note the provider holds, with its content. */
    suspend fun list(): List<SyncResult>

    /** Stores [note] as a new remote note and returns it with its remote id. */
    suspend fun create(note: Note): SyncResult

    /** Overwrites [remote] with [note]'s title, content and date. */
    suspend fun update(note: Note, remote: SyncResult): SyncResult

    suspend fun delete(remote: SyncResult)
}
