/*
 * Carries out one action from a note's options sheet on the single note given at construction,
 * mostly by calling the fragment's actions model. Most kinds call a model method and return at
 * once. Kinds 4 and 17 and the default branch launch work on the model's view-model scope with the
 * IO dispatcher, and kind 13 launches a follow-up task on the sheet's lifecycle scope. Some kinds
 * then give feedback: a snackbar on the sheet's view, or a message shown by the fragment.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Note;

/**
 * One delegate per note action; kind selects the action. The argument must be an
 * ExpandableInfoFragment, since every branch casts it first, and every branch returns
 * Unit.INSTANCE.
 */
public final class NoteAction implements Function1<Object, Object> {
    public final int kind;
    public final NoteListFragment fragment;
    public final Note note;

    public NoteAction(NoteListFragment fragment, Note note, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public final Object invoke(Object sheetFragment) {
        ExpandableInfoFragment sheet;
        switch (this.kind) {
            case 0:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().pinNotes(this.note);
                return Unit.INSTANCE;
            case 1:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().unpinNotes(this.note);
                return Unit.INSTANCE;
            case 2:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().archiveNotes(this.note);
                return Unit.INSTANCE;
            case 3:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().unarchiveNotes(this.note);
                return Unit.INSTANCE;
            case 4: {
                sheet = (ExpandableInfoFragment) sheetFragment;
                NoteActionsModel holder = this.fragment.getActionsModel();
                Note[] notes = {this.note};
                CoroutineScope scope = ViewModelKt.getViewModelScope(holder);
                // Duplicates through a coroutine on the IO dispatcher in the view model's scope,
                // unlike kind 8, which calls duplicateNotes directly. The work is tied to the view
                // model, not to the sheet.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DuplicateNotesTask(notes, holder));
                return Unit.INSTANCE;
            }
            case 5:
                sheet = (ExpandableInfoFragment) sheetFragment;
                // The notes are stored before documentLauncher starts, so whatever reacts to the
                // signal sees this note.
                this.fragment.getActionsModel().pendingNotes = CollectionsKt.listOf(this.note);
                // The launcher is started with a null input; the notes it acts on come from
                // pendingNotes set just above.
                this.fragment.documentLauncher.launch(null);
                return Unit.INSTANCE;
            case 6: {
                sheet = (ExpandableInfoFragment) sheetFragment;
                long id = this.note.getId();
                // Only selects the note by id in the list adapter; the note itself is not changed.
                this.fragment.getRecyclerAdapter().select(id);
                return Unit.INSTANCE;
            }
            case 7:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().deleteNotesPermanently(this.note);
                // requireView throws if the sheet has no view, and by then the deletion has
                // already been requested.
                SnackbarHelper.show(sheet.requireView());
                return Unit.INSTANCE;
            case 8:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().duplicateNotes(this.note);
                return Unit.INSTANCE;
            case 9:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().deleteNotes(this.note);
                // The text is looked up through the sheet's resources but shown by the fragment,
                // so it appears outside the sheet.
                this.fragment.showMessage(sheet.getString(R.string.indicator_moved_note_to_bin));
                return Unit.INSTANCE;
            case 10:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().restoreNotes(this.note);
                this.fragment.showMessage(sheet.getString(R.string.indicator_restored_note));
                return Unit.INSTANCE;
            case 11:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().showNotes(this.note);
                return Unit.INSTANCE;
            case 12:
                sheet = (ExpandableInfoFragment) sheetFragment;
                Helpers.shareNote(this.fragment, this.note);
                return Unit.INSTANCE;
            case 13:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().moveNotes(null, this.note);
                // Runs in the sheet's lifecycle scope, so it is cancelled when the sheet's
                // lifecycle is destroyed, unlike the launches in the model scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoteListSyncTask(this.fragment, sheet, null, 0));
                return Unit.INSTANCE;
            case 14:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().hideNotes(this.note);
                return Unit.INSTANCE;
            case 15:
                sheet = (ExpandableInfoFragment) sheetFragment;
                this.fragment.getActionsModel().toggleMarkdown(this.note);
                return Unit.INSTANCE;
            case 16:
                sheet = (ExpandableInfoFragment) sheetFragment;
                // Same steps as kind 7.
                this.fragment.getActionsModel().deleteNotesPermanently(this.note);
                SnackbarHelper.show(sheet.requireView());
                return Unit.INSTANCE;
            case 17: {
                sheet = (ExpandableInfoFragment) sheetFragment;
                NoteActionsModel holder = this.fragment.getActionsModel();
                Note[] notes = {this.note};
                // The one-element copy gives the task its own array. Variant 8 here and variant 9
                // in the default branch are the only difference between the two paths.
                Note[] copy = Arrays.copyOf(notes, 1);
                CoroutineScope scope = ViewModelKt.getViewModelScope(holder);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteBatchUpdate(copy, holder, null, 8));
                return Unit.INSTANCE;
            }
            default: {
                sheet = (ExpandableInfoFragment) sheetFragment;
                NoteActionsModel holder = this.fragment.getActionsModel();
                Note[] notes = {this.note};
                Note[] copy = Arrays.copyOf(notes, 1);
                CoroutineScope scope = ViewModelKt.getViewModelScope(holder);
                // Every kind not listed above, negative ones included, runs this update variant.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteBatchUpdate(copy, holder, null, 9));
                return Unit.INSTANCE;
            }
        }
    }
}
