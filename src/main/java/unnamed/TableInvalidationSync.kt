package unnamed

import android.database.SQLException
import androidx.room.PooledConnection as DbConnection
import androidx.room.Transactor as ConnectionHandle
import androidx.room.Transactor.SQLiteTransactionType as TransactionMode
import java.util.concurrent.locks.ReentrantLock
import unnamed.ListOperation as TableOp

class TableInvalidationSync(
    private val owner: TableObserverHub,
    private val variant: Int,
) : suspend (Any?) -> Any? {
    /**
     * Variant 0 reads invalidated tables from a connection, 1 reads them in an immediate
     * transaction, and any other value syncs observed tables and returns Unit.
     */
    override suspend fun invoke(input: Any?): Any? {
        if (variant == 0) {
            return owner.readInvalidatedTables(input as DbConnection)
        }
        val handle = input as ConnectionHandle
        if (variant != 1) {
            syncTables(handle)
            return Unit
        }
        // Inside an open transaction nothing is read and an empty set is returned.
        if (handle.inTransaction()) {
            return emptySet<Any>()
        }
        try {
            return handle.withTransaction(TransactionMode.IMMEDIATE, TableInvalidationSync(owner, 0))
        } catch (e: SQLException) {
            // A failed read reports no invalidated tables
        }
        return emptySet<Any>()
    }

    private suspend fun syncTables(handle: ConnectionHandle) {
        // Returns before needsSync is cleared, so a later call still syncs.
        if (handle.inTransaction()) {
            return
        }
        val lockState = owner.tableStates
        val counts = lockState.counts as LongArray
        val lock = lockState.lock as ReentrantLock
        // needsSync is cleared under the lock, so concurrent callers compute the ops once.
        lock.lock()
        val ops: Array<TableOp?>? = try {
            if (!lockState.needsSync) {
                null
            } else {
                lockState.needsSync = false

                val result = arrayOfNulls<TableOp>(counts.size)
                var changed = false
                // A table changes state when its observer count and its observed flag disagree
                for (i in result.indices) {
                    val present = counts[i] > 0L
                    val observed = lockState.states as BooleanArray
                    if (present == observed[i]) {
                        result[i] = TableOp.NO_OP
                    } else {
                        // Updated now, so the next pass sees this table as in sync.
                        observed[i] = present
                        result[i] = if (present) {
                            TableOp.ADD
                        } else {
                            TableOp.REMOVE
                        }
                        changed = true
                    }
                }
                // Null when no table changed, so no transaction is opened.
                if (changed) result else null
            }
        } finally {
            lock.unlock()
        }
        if (ops != null) {
            handle.withTransaction(TransactionMode.IMMEDIATE, ApplyTableOps(ops, owner, handle))
        }
    }
}
