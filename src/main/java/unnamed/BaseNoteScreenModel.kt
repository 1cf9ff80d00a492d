package unnamed

import kotlinx.coroutines.flow.Flow
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.PreferenceRepository

/**
 * A note list view model whose notes, for a sort method, come from the function that
 * [getCoordinator] gives (the screen's query); [syncService] is the app's sync.
 */
abstract class BaseNoteScreenModel(preferences: PreferenceRepository, val syncService: SyncService) : NoteListViewModel(preferences) {

    abstract fun getCoordinator(): (SortMethod) -> Flow<List<Note>>

    override fun getNotes(sortMethod: SortMethod): Flow<List<Note>> = getCoordinator()(sortMethod)
}
