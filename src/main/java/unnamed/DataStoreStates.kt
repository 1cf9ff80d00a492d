package unnamed

import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.StorageConnection

/**
 * DataStore's states of its cached data (State and its cases). version is the inter-process
 * version the state was read at; a larger version is newer.
 */
sealed class StoreState(val version: Int)

/** Nothing read yet (DataStore's UnInitialized). */
object StoreUninitialized : StoreState(Int.MAX_VALUE)

/** Data read at a version, with its hash code kept to detect later mutation (DataStore's Data). */
class StoreData(val hashCode: Int, version: Int, val value: Any?) : StoreState(version)

/** A failed read, kept so that the next read retries (DataStore's ReadException). */
class StoreReadError(val readException: Throwable, version: Int) : StoreState(version)

/** The store is closed; nothing more is read or written (DataStore's Final). */
class StoreFinal(val finalException: Throwable) : StoreState(Int.MAX_VALUE)

/**
 * What DataStoreImpl's read lambdas use of the store: its storage connection, its inter-process
 * coordinator, and the read that handles corruption.
 */
interface DataLoader {
    val storageConnectionDelegate: Lazy<StorageConnection<Any?>>

    fun coordinator(): InterProcessCoordinator

    suspend fun readDataOrHandleCorruption(locked: Boolean): StoreState
}
