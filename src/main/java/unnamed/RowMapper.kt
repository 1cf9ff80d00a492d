package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import org.qosp.notes.data.model.Notebook

/**
 * The query bodies Room generates for the DAOs' flows, chosen by [kind], each run on a connection
 * of Room's createFlow. 4: every row of `notebooks` as a [Notebook].
 */
class RowMapper(val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        4 -> connection.prepare("SELECT * FROM notebooks").use { statement ->
            val nameIndex = getColumnIndexOrThrow(statement, "notebookName")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            buildList { while (statement.step()) add(Notebook(statement.getText(nameIndex), statement.getLong(idIndex))) }
        }
        else -> throw IllegalArgumentException("No query of kind $kind")
    }
}
