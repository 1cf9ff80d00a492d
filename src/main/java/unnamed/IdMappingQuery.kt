/*
 * Runs one of two SELECTs on cloud_ids over a connection it is given and turns each returned row
 * into an IdMapping. The provider is always bound as text. Every kind other than 2 also filters by
 * localNoteId.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import org.qosp.notes.data.model.IdMapping

/**
 * The cloud_ids reads of the id-mapping DAO, run by Room's performSuspending on a connection:
 * kind 2 reads every mapping of [provider]. Kind 3 reads the mapping of local note [localNoteId].
 */
class IdMappingQuery(
    val dao: AppContextHolder,
    val provider: CloudProvider,
    val kind: Int,
    val localNoteId: Long = 0L,
) : (SQLiteConnection) -> List<IdMapping> {
    override fun invoke(connection: SQLiteConnection): List<IdMapping> {
        // Any kind other than 2 takes the second query, so kind 3 and any other value both filter
        // by localNoteId.
        val sql = if (kind == 2) "SELECT * FROM cloud_ids WHERE provider = ?"
        else "SELECT * FROM cloud_ids WHERE provider = ? AND localNoteId = ?"
        // use closes the prepared statement once the rows are read, and also when reading throws.
        return connection.prepare(sql).use { s ->
            s.bindText(1, AppContextHolder.providerToString(provider))
            // Only the non-2 query has a second placeholder, so the note id is bound only there.
            if (kind != 2) s.bindLong(2, localNoteId)
            // Columns are looked up by name rather than position, since SELECT * returns them in
            // table order.
            val names = List(s.getColumnCount()) { s.getColumnName(it) }
            fun col(name: String) = names.indexOf(name)
            buildList {
                // Each true step() yields one row. Nullable columns are checked with isNull first,
                // flag columns count as true when nonzero, and provider text goes through
                // CloudProvider.valueOf, which throws if the text names no constant.
                while (s.step()) add(
                    IdMapping(
                        mappingId = s.getLong(col("mappingId")),
                        localNoteId = s.getLong(col("localNoteId")),
                        remoteNoteId = if (s.isNull(col("remoteNoteId"))) null else s.getLong(col("remoteNoteId")),
                        provider = if (s.isNull(col("provider"))) null else CloudProvider.valueOf(s.getText(col("provider"))),
                        extras = if (s.isNull(col("extras"))) null else s.getText(col("extras")),
                        isDeletedLocally = s.getLong(col("isDeletedLocally")) != 0L,
                        isBeingUpdated = s.getLong(col("isBeingUpdated")) != 0L,
                        storageUri = if (s.isNull(col("storageUri"))) null else s.getText(col("storageUri")),
                    )
                )
            }
        }
    }
}
