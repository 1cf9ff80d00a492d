package unnamed

/** The outcome of a sync run or of an account check, as the sync screens and the worker read it. */
enum class SyncStatus {
    INVALID_CONFIG, SUCCESS, AUTH_ERROR, CONNECTION_ERROR, NOT_SUPPORTED, SERVER_ERROR, UNKNOWN_ERROR,
}
