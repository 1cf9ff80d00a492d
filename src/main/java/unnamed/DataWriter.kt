package unnamed

/**
 * DataStore's write step as its initializer API uses it (DataStoreImpl.writeData): stores newData
 * and, when updateCache is set, also makes it the cached current value. Returns the new version.
 */
fun interface DataWriter {
    suspend fun write(newData: Any?, updateCache: Boolean): Int
}

/** DataStore's data transform: takes the current value and returns the new one. */
typealias Updater = suspend (Any?) -> Any?
