package unnamed;

import org.qosp.notes.data.model.Note;

/**
 * The confirmed answer of NoteListFragment.showUndoSnackbar: moves the note to the bin or deletes it
 * for good (shouldDelete). allowUndo tells whether the note was still in the main list.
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
        if (shouldDelete) {
            fragment.getActionsModel().deleteNotesPermanently(note);
        } else {
            fragment.getActionsModel().deleteNotes(note);
        }
    }
}
