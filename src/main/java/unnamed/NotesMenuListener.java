/*
 * Handles the note list's popup and toolbar menu clicks, and its pull-to-refresh gesture, for one
 * NoteListFragment. Each click snapshots the adapter's selected notes into an array. It then hands
 * a fresh copy to the matching NoteActionsModel call, dialog or background coroutine, clears the
 * selection and reports the click handled. Delete and restore also show a message. Archive also
 * starts a refresh task tied to the fragment's lifecycle. Select-all instead widens the selection
 * and keeps it.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Arrays;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Note;

public final class NotesMenuListener implements PopupMenu.OnMenuItemClickListener, Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	public final NoteListFragment host;

	public NotesMenuListener(NoteListFragment host) {
		this.host = host;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		NoteListFragment host = this.host;
		// The snapshot is taken before any action runs, so the later clearSelection does not empty
		// the notes the action works on.
		Note[] notes = (Note[]) host.getRecyclerAdapter().getSelectedNotes().toArray(new Note[0]);
		switch(item.getItemId()) {
			case R.id.action_delete_notes -> {
				host.getActionsModel().deleteNotes(Arrays.copyOf(notes, notes.length));
				// Picks the plural text only for two or more notes. One note, and also an empty
				// selection, gets the singular message.
				int titleId = notes.length > 1 ? R.string.indicator_moved_notes_to_bin : R.string.indicator_moved_note_to_bin;
				String message = host.getString(titleId);
				message.getClass();
				host.showMessage(message);
			}
			case R.id.action_make_local -> {
				NoteActionsModel model = host.getActionsModel();
				Note[] selected = Arrays.copyOf(notes, notes.length);
				Note[] copy = Arrays.copyOf(selected, selected.length);
				CoroutineScope scope = ViewModelKt.getViewModelScope(model);
				// Runs on the IO dispatcher in the view model's scope, so the work outlives this
				// click and is cancelled along with the model. Only the last argument differs from
				// the make-syncable case below.
				BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteBatchUpdate(copy, model, null, 1));
			}
			case R.id.action_restore_notes -> {
				host.getActionsModel().restoreNotes(Arrays.copyOf(notes, notes.length));
				int titleId = notes.length > 1 ? R.string.indicator_restored_notes : R.string.indicator_restored_note;
				String message = host.getString(titleId);
				message.getClass();
				host.showMessage(message);
			}
			case R.id.action_archive_notes -> {
				host.getActionsModel().archiveNotes(Arrays.copyOf(notes, notes.length));
				// The refresh runs in the fragment's lifecycle scope, apart from the archive call,
				// and is cancelled when that lifecycle ends.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HostRefreshTask(0, null, host));
			}
			case R.id.action_duplicate_notes -> {
				NoteActionsModel model = host.getActionsModel();
				Note[] selected = Arrays.copyOf(notes, notes.length);
				CoroutineScope scope = ViewModelKt.getViewModelScope(model);
				BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DuplicateNotesTask(selected, model));
			}
			case R.id.action_export_notes -> {
				// The notes to export are stored on the model before the document launcher starts,
				// and the launcher is given no input.
				host.getActionsModel().pendingNotes = ArraysKt.toList(notes);
				host.documentLauncher.launch(null);
			}
			case R.id.action_make_syncable -> {
				NoteActionsModel model = host.getActionsModel();
				Note[] selected = Arrays.copyOf(notes, notes.length);
				Note[] copy = Arrays.copyOf(selected, selected.length);
				CoroutineScope scope = ViewModelKt.getViewModelScope(model);
				BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteBatchUpdate(copy, model, null, 6));
			}
			case R.id.action_show_notes -> host.getActionsModel().showNotes(Arrays.copyOf(notes, notes.length));
			case R.id.action_move_notes -> NoteDialogs.showMoveDialog(host, Arrays.copyOf(notes, notes.length));
			case R.id.action_pin_notes -> host.getActionsModel().pinNotes(Arrays.copyOf(notes, notes.length));
			case R.id.action_hide_notes -> host.getActionsModel().hideNotes(Arrays.copyOf(notes, notes.length));
			case R.id.action_select_all -> {
				host.getRecyclerAdapter().selectAll();
				// Returns early so the new full selection is not cleared below.
				return true;
			}
			case R.id.action_unpin_notes -> host.getActionsModel().unpinNotes(Arrays.copyOf(notes, notes.length));
	  }

	  // Reached by every other case, including unknown item ids, so any such click clears the
	  // selection and is reported handled.
	  host.getRecyclerAdapter().clearSelection();
	  return true;
   }

	/** Pull to refresh: a sync with the provider the settings name. */
	@Override
	public void onRefresh() {
		NoteListSync.start(host);
	}
}
