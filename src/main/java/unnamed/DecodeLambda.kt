@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase as Decoder2
import androidx.room.Transactor as DecodeScope
import androidx.room.Transactor.SQLiteTransactionType as TransactionType
import androidx.room.coroutines.RawConnectionAccessor as RawConnectionHolder

suspend fun runDecoder(
    queue: Boolean,
    decoder: Decoder2,
    handler: (Any?) -> Any?,
    manager: DecodeScope,
): Any? {
    // Without queue the handler runs on the raw connection, with no transaction or tracker sync.
    if (!queue) {
        return handler((manager as RawConnectionHolder).rawConnection)
    }
    val type = TransactionType.IMMEDIATE
    if (!manager.inTransaction()) {
        decoder.invalidationTracker.sync()
    }
    val result = manager.withTransaction(type) { handler(this) }
    // Only the outermost call refreshes the tracker; nested calls leave it to the enclosing
    // transaction.
    if (!manager.inTransaction()) {
        val tracker = decoder.invalidationTracker
        tracker.refreshAsync()
    }
    return result
}
