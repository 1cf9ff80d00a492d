package unnamed

/** The sync settings as one sync run reads them. */
data class SyncSession(
    val provider: CloudProvider?,
    val mode: SyncMode,
    val instanceUrl: String,
    val username: String,
    val password: String,
    val storageUri: String,
)
