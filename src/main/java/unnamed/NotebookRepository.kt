package unnamed

class NotebookRepository(
    val repository: NoteFileRepository
) : RepositoryBase() {
    suspend fun existsOtherNotebook(name: String, id: Long?): Boolean {
        // True only when a notebook with this name exists under a different id; a null id always
        // counts as different.
        return Tracker.createFlow(repository.dao.database, false, arrayOf("notebooks"), DatabaseLookup(name, 0))
            .first()?.let { id != it.id } == true
    }

}
