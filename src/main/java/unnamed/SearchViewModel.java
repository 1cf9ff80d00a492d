/*
 * Search screen model: holds the query as a state flow that starts empty and an enabled flag that
 * starts true. It builds one coordinator function from the notebook repository, this model and the
 * note updater.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.qosp.notes.preferences.PreferenceRepository;

public final class SearchViewModel extends BaseNoteScreenModel {

    public final MutableStateFlow query = StateFlowKt.MutableStateFlow("");
    public boolean enabled = true;
    public final TripleCaptureFunction coordinator;

    public SearchViewModel(NoteUpdater noteUpdater, NoteFileRepository notebookRepository, PreferenceRepository preferenceRepository, SyncService syncService) {
        super(preferenceRepository, syncService);

        this.coordinator = new TripleCaptureFunction(notebookRepository, this, noteUpdater, 3);
    }

    @Override
    public Function1 getCoordinator() {
        // Returns the one instance built in the constructor, not a new one per call.
        return this.coordinator;
    }
}
