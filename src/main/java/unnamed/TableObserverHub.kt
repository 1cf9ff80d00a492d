package unnamed

import androidx.room.PooledConnection
import androidx.room.execSQL
import java.util.concurrent.locks.ReentrantLock

/**
 * Room's trigger-based invalidation tracking (TriggerBasedInvalidationTracker): which tables are
 * observed (tableStates), the temporary triggers that mark a table invalidated in
 * room_table_modification_log, and the read-and-reset of that log.
 */
class TableObserverHub(
    private val tableNames: Array<String>,
) {
    val tableStates = TableStates(tableNames.size)

    /** Ids of the tables written since the last read; their log rows are reset. */
    suspend fun readInvalidatedTables(connection: PooledConnection): Set<Int> {
        val invalidated = connection.usePrepared("SELECT * FROM room_table_modification_log WHERE invalidated = 1") { statement ->
            buildSet {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        if (invalidated.isNotEmpty()) {
            connection.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        }
        return invalidated
    }

    suspend fun startTrackingTable(connection: PooledConnection, tableId: Int) {
        connection.usePrepared("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)") { statement ->
            statement.bindLong(1, tableId.toLong())
            statement.step()
        }
        val tableName = tableNames[tableId]
        for (trigger in TRIGGERS) {
            // Trigger statements take no parameters; the table id is our own index.
            connection.execSQL(
                "CREATE TEMP TRIGGER IF NOT EXISTS `${triggerName(tableName, trigger)}` AFTER $trigger ON `$tableName` " +
                    "BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $tableId AND invalidated = 0; END"
            )
        }
    }

    suspend fun stopTrackingTable(connection: PooledConnection, tableId: Int) {
        val tableName = tableNames[tableId]
        for (trigger in TRIGGERS) {
            connection.execSQL("DROP TRIGGER IF EXISTS `${triggerName(tableName, trigger)}`")
        }
    }

    private fun triggerName(tableName: String, trigger: String) = "room_table_modification_trigger_${tableName}_$trigger"

    private companion object {
        val TRIGGERS = arrayOf("UPDATE", "DELETE", "INSERT")
    }
}

/**
 * Room's ObservedTableStates: per table, how many observers want it (counts) and whether its
 * triggers are in place (states); needsSync is set when the two may disagree.
 */
class TableStates(size: Int) {
    val lock = ReentrantLock()
    val counts = LongArray(size)
    val states = BooleanArray(size)
    var needsSync = false

    /** Counts one more observer for each table; true when a table goes from unobserved to observed. */
    fun onObserverAdded(tableIds: IntArray): Boolean = update(tableIds, 1L)

    /** Counts one observer fewer for each table; true when a table is no longer observed. */
    fun onObserverRemoved(tableIds: IntArray): Boolean = update(tableIds, -1L)

    private fun update(tableIds: IntArray, delta: Long): Boolean {
        lock.lock()
        try {
            var changed = false
            for (tableId in tableIds) {
                val previous = counts[tableId]
                counts[tableId] = previous + delta
                if ((previous == 0L) != (previous + delta == 0L)) {
                    changed = true
                    needsSync = true
                }
            }
            return changed
        } finally {
            lock.unlock()
        }
    }
}

/**
 * The transaction body of Room's trigger sync: for each table, ADD creates its triggers, REMOVE
 * drops them, NO_OP leaves it.
 */
class ApplyTableOps(
    private val ops: Array<ObserveOp?>,
    private val owner: TableObserverHub,
    private val handle: PooledConnection,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(transaction: Any?): Any? {
        // Statements run in the transaction when one is given, else on the handle itself.
        val connection = transaction as? PooledConnection ?: handle
        ops.forEachIndexed { tableId, op ->
            when (op) {
                ObserveOp.ADD -> owner.startTrackingTable(connection, tableId)
                ObserveOp.REMOVE -> owner.stopTrackingTable(connection, tableId)
                else -> {}
            }
        }
        return Unit
    }
}
