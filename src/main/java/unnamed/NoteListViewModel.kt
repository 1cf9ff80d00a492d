package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.PreferenceRepository

/**
 * The view model of a note list screen: [notesState] follows the layout and sort settings and the
 * screen's notes (read in the stored sort method).
 */
abstract class NoteListViewModel(private val preferences: PreferenceRepository) : ViewModel() {

    /** The notes this screen lists, sorted by [sortMethod]. */
    abstract fun getNotes(sortMethod: SortMethod): Flow<List<Note>>

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField
    val notesState: StateFlow<NoteListState> = preferences.getAll()
        .flatMapLatest { prefs -> getNotes(prefs.sortMethod).map { NoteListState(it, prefs.layoutMode, prefs.sortMethod, prefs.fontSize, prefs.previewMode) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NoteListState.DEFAULT)

    /** Stores [method] as the lists' sort order (EventBlock kind 1). */
    suspend fun setSortMethod(method: SortMethod) = preferences.setSortMethod(method)
}
