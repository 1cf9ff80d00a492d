package unnamed;

import java.util.Arrays;

import org.qosp.notes.data.model.Note;

/**
 * One delegate per note action; param selects the action. The argument must be an
 * ExpandableInfoFragment, since every branch casts it first, and every branch returns
 * UnitValue.INSTANCE.
 */
public final class NoteAction implements Delegate {
    public final int param;
    public final NoteListFragment fragment;
    public final Note note;

    public NoteAction(NoteListFragment noteListFragment, Note note, int i) {
        this.param = i;
        this.fragment = noteListFragment;
        this.note = note;
    }

    @Override
    public final Object accept(Object obj) {
        ExpandableInfoFragment expandableInfoFragment;
        switch (this.param) {
            case 0:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().pin(this.note);
                return UnitValue.INSTANCE;
            case 1:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().unpin(this.note);
                return UnitValue.INSTANCE;
            case 2:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().archive(this.note);
                return UnitValue.INSTANCE;
            case 3:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().unarchive(this.note);
                return UnitValue.INSTANCE;
            // Runs in the holder's view model scope on the background scheduler, so the work is
            // not tied to this sheet's lifecycle.
            case 4: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                NotesHolder holder = this.fragment.getNotesHolder();
                Note[] notes = {this.note};
                ScopeHandle scope = ViewModelScopes.getViewModelScope(holder);
                Dispatcher dispatcher = DispatcherHolder.defaultDispatcher;
                Builders.launch(scope, BackgroundScheduler.instance, null, new NotesBatchTask(notes, null, holder), 2);
                return UnitValue.INSTANCE;
            }
            case 5:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                // The selection is stored before selectionSignal fires, so whatever reacts to the
                // signal sees this note.
                this.fragment.getNotesHolder().selectedNote = CollectionUtils.wrap(this.note);
                this.fragment.selectionSignal.set(null);
                return UnitValue.INSTANCE;
            case 6: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                long id = this.note.getId();
                this.fragment.getRecyclerAdapter().select(id);
                return UnitValue.INSTANCE;
            }
            case 7:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().delete(this.note);
                // The snackbar is anchored to the sheet's view; requireView throws if that view
                // does not exist at this point.
                SnackbarHelper.show(expandableInfoFragment.requireView());
                return UnitValue.INSTANCE;
            case 8:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().duplicate(this.note);
                return UnitValue.INSTANCE;
            case 9:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().moveToTrash(this.note);
                // The message text comes from the sheet fragment's string resources and is shown
                // after the move is requested.
                this.fragment.showMessage(expandableInfoFragment.getString(2131951843));
                return UnitValue.INSTANCE;
            case 10:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().restore(this.note);
                this.fragment.showMessage(expandableInfoFragment.getString(2131951835));
                return UnitValue.INSTANCE;
            case 11:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().share(this.note);
                return UnitValue.INSTANCE;
            case 12:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                Helpers.shareNote(this.fragment, this.note);
                return UnitValue.INSTANCE;
            case 13:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().moveToNotebook(this.note);
                // Launched in the sheet's lifecycle scope, so this follow-up task ends with that
                // fragment rather than with the view model.
                Builders.launch(LifecycleUtils.getLifecycleScope(expandableInfoFragment), null, null, new NoteListSyncTask(this.fragment, expandableInfoFragment, null, 0), 3);
                return UnitValue.INSTANCE;
            case 14:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().toggleLock(this.note);
                return UnitValue.INSTANCE;
            case 15:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                this.fragment.getNotesHolder().setColor(this.note);
                return UnitValue.INSTANCE;
            case 16:
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                // Same steps as param 7.
                this.fragment.getNotesHolder().delete(this.note);
                SnackbarHelper.show(expandableInfoFragment.requireView());
                return UnitValue.INSTANCE;
            case 17: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                NotesHolder holder = this.fragment.getNotesHolder();
                Note[] notes = {this.note};
                // The update task gets its own copy of the one-element array.
                Note[] copy = Arrays.copyOf(notes, 1);
                ScopeHandle scope = ViewModelScopes.getViewModelScope(holder);
                Dispatcher dispatcher = DispatcherHolder.defaultDispatcher;
                Builders.launch(scope, BackgroundScheduler.instance, null, new NotesUpdateTask(copy, holder, null, 8), 2);
                return UnitValue.INSTANCE;
            }
            default: {
                expandableInfoFragment = (ExpandableInfoFragment) obj;
                NotesHolder holder = this.fragment.getNotesHolder();
                Note[] notes = {this.note};
                Note[] copy = Arrays.copyOf(notes, 1);
                ScopeHandle scope = ViewModelScopes.getViewModelScope(holder);
                Dispatcher dispatcher = DispatcherHolder.defaultDispatcher;
                // Every param not listed above, negative ones included, runs this update variant.
                Builders.launch(scope, BackgroundScheduler.instance, null, new NotesUpdateTask(copy, holder, null, 9), 2);
                return UnitValue.INSTANCE;
            }
        }
    }
}
