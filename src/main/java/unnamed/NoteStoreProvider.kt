package unnamed

/** The sync choices of the settings screen: which provider to sync with and how to pair notes. */
class NoteStoreProvider(val store: NoteRepository) {
    fun settings() = store.settings()

    fun setProvider(provider: CloudProvider?) = store.write(NoteRepository.SYNC_PROVIDER to provider?.name.orEmpty())

    fun setMode(mode: SyncMode) = store.write(NoteRepository.SYNC_MODE to mode.name)
}
