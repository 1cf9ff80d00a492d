package unnamed

class ReadTryLockBlock(
    private val owner: DataLoader,
    private val cachedVersion: Int,
    private val variant: Int,
) : suspend (Boolean) -> Any {
    /**
     * Variant 0 wraps the read outcome and turns any throwable into a StoreReadError; other variants
     * wrap the data read with its hash, 0 for null.
     */
    override suspend fun invoke(locked: Boolean): Any {
        if (variant != 0) {
            var data: Any? = owner.storageConnectionDelegate.value.readScope { readData() }
            val hash = data?.hashCode() ?: 0
            var version = cachedVersion
            // With locked, the coordinator's current value replaces cachedVersion.
            if (locked) {
                val coordinator = owner.coordinator()
                version = coordinator.getVersion()
            }
            return StoreData(hash, version, data)
        }
        val result: StoreState = try {
            owner.readDataOrHandleCorruption(locked)
        } catch (e: Throwable) {
            var version = cachedVersion
            if (locked) {
                val coordinator = owner.coordinator()
                version = coordinator.getVersion()
            }
            StoreReadError(e, version)
        }
        return Pair(result, locked)
    }
}
