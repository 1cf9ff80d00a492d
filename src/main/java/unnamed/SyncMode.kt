package unnamed

/** How sync pairs local with remote notes: by the stored cloud_ids mappings, or by title. */
enum class SyncMode {
    ID, TITLE,
}
