/*
 * Handles a click from one of several dialogs, choosing behavior by the integer type fixed at
 * construction and acting on the fragment that showed the dialog. Each branch casts target to the
 * fragment class it expects, so a mismatched type and fragment pair throws ClassCastException on
 * click. Several branches start background work on the IO dispatcher within a view model's scope.
 * The markdown branches instead hand a built string back through the fragment result API, and the
 * fallback branch stops an active recording.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.text.Editable;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.qosp.notes.R;
import org.qosp.notes.data.model.NoteColor;
import org.qosp.notes.data.model.Reminder;
import org.qosp.notes.ui.deleted.DeletedFragment;
import org.qosp.notes.ui.editor.EditorFragment;
import org.qosp.notes.ui.recorder.RecordingFragment;
import org.qosp.notes.ui.recorder.RecordingSession;
import org.qosp.notes.ui.recorder.RecorderState;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Branch selector: 0 to 5 pick a specific case, and any other value falls through to the
     * recording branch.
     */
    public final int type;
    public final Fragment target;
    
    public DialogClickListener(final int type, final Fragment target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Fragment target = this.target;
        switch (this.type) {
            case 0: {
                final DeletedFragment deletedFragment = (DeletedFragment)target;
                // The view model comes from the fragment's lazy holder, so the first click may
                // create it.
                final DeletedViewModel viewModel = (DeletedViewModel)deletedFragment.viewModelLazy.getValue();
                viewModel.getClass();
                // Launching in the view model's scope lets the work continue after the dialog
                // closes, until that view model is cleared.
                final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineBlock(30, null, viewModel));
                // Only this branch dismisses through the DialogInterface; case 2 and the fallback
                // call closeDialog on the fragment instead.
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                // Ignores which and only navigates to the notebook management destination.
                NavHostFragment.findNavController(target).navigate(R.id.fragment_manage_notebooks);
                break;
            }
            case 2: {
                final Options options = (Options)target;
                final ReminderFileManager viewModel = options.getViewModel();
                final Reminder reminder = options.reminder;
                // An uninitialized reminder throws here, before any coroutine starts or any alarm
                // is touched.
                if (reminder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reminder");
                    throw null;
                }
                viewModel.getClass();
                final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ReminderCoroutine(viewModel, reminder, null, 0));
                // The alarm is cancelled here on the click thread, independently of the coroutine
                // launched above, so it is off before that work finishes.
                final ReminderManager scheduler = viewModel.scheduler;
                final long id = reminder.getId();
                final long noteId = reminder.getNoteId();
                final AlarmManager alarmManager = scheduler.getContext().getSystemService(AlarmManager.class);
                if (alarmManager != null) {
                    // Only looks up an already scheduled intent
                    final PendingIntent intent = scheduler.createReminderIntent(PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE, id, noteId);
                    // Null means no matching alarm is pending, so nothing happens; otherwise both
                    // the alarm and the PendingIntent are cancelled, so a later FLAG_NO_CREATE
                    // lookup finds nothing.
                    if (intent != null) {
                        alarmManager.cancel(intent);
                        intent.cancel();
                    }
                }
                options.closeDialog(false, false);
                break;
            }
            case 3: {
                final EditorFragment editorFragment = (EditorFragment)target;
                final NoteEditor editor = editorFragment.getNoteEditor();
                // which is the clicked position and must match NoteColor's declaration order. A
                // position outside the entries throws.
                final NoteColor noteColor = NoteColor.getEntries().get(which);
                editor.getClass();
                noteColor.getClass();
                final CoroutineScope scope = ViewModelKt.getViewModelScope(editor);
                // The color change runs asynchronously, and this branch does not close the dialog.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MultiStepCoroutine(editor, null, noteColor, 26));
                break;
            }
            case 4: {
                final MarkdownTextDialog linkDialog = (MarkdownTextDialog)target;
                // String.valueOf turns missing text into the string "null" rather than throwing;
                // appending a null label does the same.
                final String url = String.valueOf(linkDialog.urlInput.getText());
                final StringBuilder sb = new StringBuilder("[");
                final Editable label = linkDialog.textInput.getText();
                // Example: label home and url a.md give [home](a.md).
                final StringBuilder markdown = sb.append(label).append("](").append(url).append(")");
                // The same key names both the fragment result request and its bundle entry, so the
                // receiving listener must register under that key.
                FragmentKt.setFragmentResult(linkDialog, "MARKDOWN_DIALOG_RESULT", BundleKt.bundleOf(new Pair[] { new Pair("MARKDOWN_DIALOG_RESULT", markdown.toString()) }));
                break;
            }
            case 5: {
                final MarkdownTextInputDialog imageDialog = (MarkdownTextInputDialog)target;
                // Example: url pic.png and title Cat give ![alt text](pic.png "Cat"); the alt text
                // is always the fixed words.
                final StringBuilder sb = new StringBuilder("![alt text](").append(imageDialog.urlInput.getText()).append(" \"");
                final Editable title = imageDialog.textInput.getText();
                final StringBuilder markdown = sb.append(title).append("\")");
                FragmentKt.setFragmentResult(imageDialog, "MARKDOWN_DIALOG_RESULT", BundleKt.bundleOf(new Pair[] { new Pair("MARKDOWN_DIALOG_RESULT", markdown.toString()) }));
                break;
            }
            default: {
                // Any type other than 0 to 5 lands here, so target must be a RecordingFragment.
                final RecordingFragment recorderFragment = (RecordingFragment)target;
                final RecordingSession recordingSession = recorderFragment.session;
                // Only a session in the RECORDING state is stopped and its reference dropped; a
                // session in any other state is kept.
                if (recordingSession != null) {
                    final RecorderState currentState = recordingSession.state;
                    final RecorderState recording = RecorderState.RECORDING;
                    if (currentState == recording) {
                        if (recordingSession != null) {
                            // stopRecording(true) runs only if the state is still RECORDING.
                            if (recordingSession.state == recording) {
                                recordingSession.stop(true);
                            }
                        }
                        recorderFragment.session = null;
                    }
                }
                // The dialog closes in every outcome of this branch.
                recorderFragment.closeDialog(false, false);
                break;
            }
        }
    }
}
