package unnamed;

import com.google.android.material.snackbar.Snackbar;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Note;

/**
 * The confirmed answer of NoteListFragment.showUndoSnackbar (a swipe on a card): moves the note to
 * the bin (shouldDelete) or archives it; a note already in the bin is deleted for good, an archived
 * one is unarchived. Its message offers Undo when the note was in the main list (allowUndo).
 */
public final class UndoCallback implements Runnable {
    public final Note note;
    public final boolean allowUndo;
    public final boolean shouldDelete;
    public final NoteListFragment fragment;

    public UndoCallback(Note note, boolean allowUndo, boolean shouldDelete, NoteListFragment fragment) {
        this.note = note;
        this.allowUndo = allowUndo;
        this.shouldDelete = shouldDelete;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NoteActionsModel model = fragment.getActionsModel();
        int message;
        if (shouldDelete && note.isDeleted()) {
            model.deleteNotesPermanently(note);
            message = R.string.indicator_deleted_note;
        } else if (shouldDelete) {
            model.deleteNotes(note);
            message = R.string.indicator_moved_note_to_bin;
        } else if (note.isArchived()) {
            model.unarchiveNotes(note);
            message = R.string.indicator_unarchived_note;
        } else {
            model.archiveNotes(note);
            message = R.string.indicator_archived_note;
        }
        Snackbar snackbar = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG);
        if (allowUndo) {
            snackbar.setAction(R.string.action_undo, view -> undo());
        }
        fragment.snackbar = snackbar;
        snackbar.show();
    }

    /** Takes the change back: the note leaves the bin or the archive. */
    public void undo() {
        if (shouldDelete) {
            fragment.getActionsModel().restoreNotes(note);
        } else {
            fragment.getActionsModel().unarchiveNotes(note);
        }
    }
}
