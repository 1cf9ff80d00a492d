package unnamed

import androidx.room.util.performSuspending
import org.qosp.notes.data.model.IdMapping

/**
 * The cloud_ids store that sync works on: the id-mapping [dao] and the writes sync makes to the
 * mappings (one mapping per local note and provider).
 */
class NoteListStore(val dao: AppContextHolder) {

    suspend fun mappings(provider: CloudProvider): List<IdMapping> =
        performSuspending(dao.database, true, false, IdMappingQuery(dao, provider, 2))

    /** Stores [mapping] in place of any earlier mapping of its local note with its provider. */
    suspend fun save(mapping: IdMapping) = performSuspending(dao.database, false, true) { connection ->
        delete(connection, mapping.localNoteId, mapping.provider!!)
        dao.insertAdapter.insert(connection, mapping)
    }

    suspend fun delete(localNoteId: Long, provider: CloudProvider) =
        performSuspending(dao.database, false, true) { connection -> delete(connection, localNoteId, provider) }

    /** Marks the mappings of local note [localNoteId] so that the next sync deletes its remote note. */
    suspend fun markDeleted(localNoteId: Long) = performSuspending(dao.database, false, true) { connection ->
        connection.prepare("UPDATE cloud_ids SET isDeletedLocally = 1 WHERE localNoteId = ?").use {
            it.bindLong(1, localNoteId)
            it.step()
        }
    }

    /** Drops every mapping of [provider]: the provider's account or folder changed. */
    suspend fun clear(provider: CloudProvider) = performSuspending(dao.database, false, true) { connection ->
        connection.prepare("DELETE FROM cloud_ids WHERE provider = ?").use {
            it.bindText(1, AppContextHolder.providerToString(provider))
            it.step()
        }
    }

    private fun delete(connection: androidx.sqlite.SQLiteConnection, localNoteId: Long, provider: CloudProvider) {
        connection.prepare("DELETE FROM cloud_ids WHERE localNoteId = ? AND provider = ?").use {
            it.bindLong(1, localNoteId)
            it.bindText(2, AppContextHolder.providerToString(provider))
            it.step()
        }
    }
}
