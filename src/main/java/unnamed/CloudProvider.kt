package unnamed

/** The sync backend a note id mapping belongs to; stored by name in `cloud_ids.provider`. */
enum class CloudProvider {
    NEXTCLOUD, FILE_STORAGE,
}
