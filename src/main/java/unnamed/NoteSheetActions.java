package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModelStoreOwner;

import org.qosp.notes.data.model.Note;

/** Note actions of the bottom sheets, run through the activity's NoteActionsModel. */
public final class NoteSheetActions {
    /** Moves the note to the bin (MultiFunction kind 2); context is the sheet's activity. */
    public static void deleteNote(Context context, Note note) {
        NoteActionsModel.of((ViewModelStoreOwner) context).deleteNotes(note);
    }
}
