/*
 * Runs a database block either directly on the raw connection or inside an immediate transaction.
 * Only the outermost transaction syncs the invalidation tracker before it starts and requests an
 * asynchronous refresh after it ends, so nested calls leave change notification to the call that
 * opened the transaction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.Transactor.SQLiteTransactionType
import androidx.room.coroutines.RawConnectionAccessor

suspend fun internalPerform(
    inTransaction: Boolean,
    db: RoomDatabase,
    block: (Any?) -> Any?,
    transactor: Transactor,
): Any? {
    // Without inTransaction the block runs on the raw connection, with no transaction or tracker sync.
    if (!inTransaction) {
        return block((transactor as RawConnectionAccessor).rawConnection)
    }
    val type = SQLiteTransactionType.IMMEDIATE
    if (!transactor.inTransaction()) {
        db.invalidationTracker.sync()
    }
    val result = transactor.withTransaction(type) { block(this) }
    if (!transactor.inTransaction()) {
        val tracker = db.invalidationTracker
        tracker.refreshAsync()
    }
    return result
}
