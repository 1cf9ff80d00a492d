package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.qosp.notes.data.model.Note;

/**
 * One delegate per note action; param selects the action. The argument must be an
 * ExpandableInfoFragment, since every branch casts it first, and every branch returns
 * UnitValue.INSTANCE.
 */
public final class NoteAction implements Function1<Object, Object> {
    public final int param;
    public final NoteListFragment fragment;
    public final Note note;

    public NoteAction(NoteListFragment noteListFragment, Note note, int i) {
        this.param = i;
        this.fragment = noteListFragment;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        ExpandableInfoFragment expandableInfoFragment;
        switch (this.param) {
            case 0:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().pinNotes(this.note);
                return UnitValue.INSTANCE;
            case 1:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().unpinNotes(this.note);
                return UnitValue.INSTANCE;
            case 2:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().archiveNotes(this.note);
                return UnitValue.INSTANCE;
            case 3:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().unarchiveNotes(this.note);
                return UnitValue.INSTANCE;
            // Runs in the holder's view model scope on the background scheduler, so the work is
            // not tied to this sheet's lifecycle.
            case 4: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                NoteActionsModel holder = this.fragment.getActionsModel();
                Note[] notes = {this.note};
                CoroutineScope scope = ViewModelKt.getViewModelScope(holder);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DuplicateNotesTask(notes, holder));
                return UnitValue.INSTANCE;
            }
            case 5:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                // The notes are stored before documentLauncher starts, so whatever reacts to the
                // signal sees this note.
                this.fragment.getActionsModel().pendingNotes = CollectionsKt.listOf(this.note);
                this.fragment.documentLauncher.launch(null);
                return UnitValue.INSTANCE;
            case 6: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                long id = this.note.getId();
                this.fragment.getRecyclerAdapter().select(id);
                return UnitValue.INSTANCE;
            }
            case 7:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().deleteNotesPermanently(this.note);
                // The snackbar is anchored to the sheet's view; requireView throws if that view
                // does not exist at this point.
                SnackbarHelper.show(expandableInfoFragment.requireView());
                return UnitValue.INSTANCE;
            case 8:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().duplicateNotes(this.note);
                return UnitValue.INSTANCE;
            case 9:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().deleteNotes(this.note);
                // The message text comes from the sheet fragment's string resources and is shown
                // after the move is requested.
                this.fragment.showMessage(expandableInfoFragment.getString(2131951835));
                return UnitValue.INSTANCE;
            case 10:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().restoreNotes(this.note);
                this.fragment.showMessage(expandableInfoFragment.getString(2131951843));
                return UnitValue.INSTANCE;
            case 11:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().showNotes(this.note);
                return UnitValue.INSTANCE;
            case 12:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                Helpers.shareNote(this.fragment, this.note);
                return UnitValue.INSTANCE;
            case 13:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().moveNotes(null, this.note);
                // Launched in the sheet's lifecycle scope, so this follow-up task ends with that
                // fragment rather than with the view model.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(expandableInfoFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoteListSyncTask(this.fragment, expandableInfoFragment, null, 0));
                return UnitValue.INSTANCE;
            case 14:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().hideNotes(this.note);
                return UnitValue.INSTANCE;
            case 15:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getActionsModel().toggleMarkdown(this.note);
                return UnitValue.INSTANCE;
            case 16:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                // Same steps as param 7.
                this.fragment.getActionsModel().deleteNotesPermanently(this.note);
                SnackbarHelper.show(expandableInfoFragment.requireView());
                return UnitValue.INSTANCE;
            case 17: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                NoteActionsModel holder = this.fragment.getActionsModel();
                Note[] notes = {this.note};
                // The update task gets its own copy of the one-element array.
                Note[] copy = Arrays.copyOf(notes, 1);
                CoroutineScope scope = ViewModelKt.getViewModelScope(holder);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteBatchUpdate(copy, holder, null, 8));
                return UnitValue.INSTANCE;
            }
            default: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                NoteActionsModel holder = this.fragment.getActionsModel();
                Note[] notes = {this.note};
                Note[] copy = Arrays.copyOf(notes, 1);
                CoroutineScope scope = ViewModelKt.getViewModelScope(holder);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Every param not listed above, negative ones included, runs this update variant.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteBatchUpdate(copy, holder, null, 9));
                return UnitValue.INSTANCE;
            }
        }
    }
}
