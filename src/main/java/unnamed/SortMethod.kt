package unnamed

/**
 * How the note lists are sorted (the "sort_method" setting). NoteRelationLoader.toSortSpec reads
 * the ordinals: title, creation date, modified date, each ascending then descending. [isActive]
 * marks the default.
 */
enum class SortMethod(val isActive: Boolean = false) {
    TITLE_ASC,
    TITLE_DESC,
    CREATION_ASC,
    CREATION_DESC,
    MODIFIED_ASC,
    MODIFIED_DESC(isActive = true),
}
