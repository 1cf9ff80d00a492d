/*
 * Runs one of three table-invalidation jobs on a Room connection, picked by variant. Variant 0
 * reads the invalidated tables from a pooled connection. Variant 1 runs that read inside an
 * immediate transaction by re-entering this class with variant 0, and returns an empty set when a
 * transaction is already open or on SQLException. Other variants sync observer state: they work
 * out per-table ops under the lock in owner.tableStates, then apply them in their own immediate
 * transaction.
 */
package unnamed

import android.database.SQLException
import androidx.room.PooledConnection
import androidx.room.Transactor
import androidx.room.Transactor.SQLiteTransactionType
import java.util.concurrent.locks.ReentrantLock

class TableInvalidationSync(
    private val owner: TableObserverHub,
    private val variant: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(input: Any?): Any? {
        if (variant == 0) {
            return owner.readInvalidatedTables(input as PooledConnection)
        }
        val handle = input as Transactor
        if (variant != 1) {
            syncTables(handle)
            return Unit
        }
        if (handle.inTransaction()) {
            return emptySet<Any>()
        }
        try {
            return handle.withTransaction(SQLiteTransactionType.IMMEDIATE, TableInvalidationSync(owner, 0))
        } catch (e: SQLException) {
            // A failed read reports no invalidated tables
        }
        return emptySet<Any>()
    }

    private suspend fun syncTables(handle: Transactor) {
        if (handle.inTransaction()) {
            return
        }
        val lockState = owner.tableStates
        val counts = lockState.counts as LongArray
        val lock = lockState.lock as ReentrantLock
        lock.lock()
        val ops: Array<ObserveOp?>? = try {
            if (!lockState.needsSync) {
                null
            } else {
                // Clearing needsSync under the lock makes later calls return early until the flag
                // is set true again.
                lockState.needsSync = false

                val result = arrayOfNulls<ObserveOp>(counts.size)
                var changed = false
                // A table changes state when its observer count and its observed flag disagree
                for (i in result.indices) {
                    val present = counts[i] > 0L
                    val observed = lockState.states as BooleanArray
                    if (present == observed[i]) {
                        result[i] = ObserveOp.NO_OP
                    } else {
                        observed[i] = present
                        // Example: counts [2, 0] with observed [false, true] gives ADD for table 0
                        // and REMOVE for table 1, and observed becomes [true, false].
                        result[i] = if (present) {
                            ObserveOp.ADD
                        } else {
                            ObserveOp.REMOVE
                        }
                        changed = true
                    }
                }
                if (changed) result else null
            }
        } finally {
            lock.unlock()
        }
        // The ops are applied only after unlock, so the lock is never held across the suspending
        // transaction.
        if (ops != null) {
            handle.withTransaction(SQLiteTransactionType.IMMEDIATE, ApplyTableOps(ops, owner, handle))
        }
    }
}
