package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.text.Editable;

import org.qosp.notes.data.model.NoteColor;
import org.qosp.notes.data.model.Reminder;
import org.qosp.notes.ui.deleted.DeletedFragment;
import org.qosp.notes.ui.editor.EditorFragment;

/**
 * One listener serves several dialogs. The type decides what target is cast to, so a mismatched
 * type and target throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int type;
    public final FragmentHost target;
    
    public DialogClickListener(final int type, final FragmentHost target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final FragmentHost target = this.target;
        switch (this.type) {
            case 0: {
                final DeletedFragment deletedFragment = (DeletedFragment)target;
                final PropertyRef[] properties = DeletedFragment.PROPERTIES;
                final DeletedViewModel viewModel = (DeletedViewModel)deletedFragment.viewModelLazy.getValue();
                viewModel.getClass();
                final TaskScope scope = ViewModelScopes.scopeOf(viewModel);
                final DispatcherBase dispatcher = DispatcherHolder.dispatcher;
                // The work runs on the IO dispatcher, and the dialog is dismissed without waiting
                // for it.
                CoroutineLauncher.launch(scope, IoContext.DISPATCHER, null, new CoroutineBlock(30, null, viewModel), 2);
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                // Unlike case 0, this case does not dismiss the dialog itself.
                CoroutineLauncher.launchSafe(RangeUtils.toScope((DialogHost)target), 2131362185, null, 14);
                break;
            }
            case 2: {
                final Options options = (Options)target;
                final ReminderViewModel viewModel = options.getViewModel();
                final Reminder reminder = options.reminder;
                // The reminder must be assigned before the click. An unset reminder fails here
                // instead of reaching the coroutine as null.
                if (reminder == null) {
                    NullChecks.throwUninitializedProperty("reminder");
                    throw null;
                }
                viewModel.getClass();
                final TaskScope scope = ViewModelScopes.scopeOf(viewModel);
                final DispatcherBase dispatcher = DispatcherHolder.dispatcher;
                // The launch is asynchronous. Alarm cancellation below runs right away, whether or
                // not the coroutine has finished.
                CoroutineLauncher.launch(scope, IoContext.DISPATCHER, null, new ReminderCoroutine(viewModel, reminder, null, 0), 2);
                final AlarmScheduler scheduler = viewModel.scheduler;
                final long id = reminder.getId();
                final long noteId = reminder.getNoteId();
                final AlarmManager alarmManager = scheduler.context.getSystemService(AlarmManager.class);
                // getSystemService may return null. Then no alarm is cancelled, but the dialog
                // still closes.
                if (alarmManager != null) {
                    // FLAG_NO_CREATE | FLAG_IMMUTABLE: only looks up an already scheduled intent
                    final PendingIntent intent = scheduler.getPendingIntent(603979776, id, noteId);
                    // Null means no intent is scheduled for this id and noteId, so there is
                    // nothing to cancel.
                    if (intent != null) {
                        alarmManager.cancel(intent);
                        // Cancelling the PendingIntent as well means a later FLAG_NO_CREATE lookup
                        // returns null.
                        intent.cancel();
                    }
                }
                options.closeDialog(false, false);
                break;
            }
            case 3: {
                final EditorFragment editorFragment = (EditorFragment)target;
                final EditorCompanion companion = EditorFragment.Companion;
                final NoteEditor editor = editorFragment.requireEditor();
                // n is the clicked position and must match NoteColor's declaration order. A
                // position outside the entries throws.
                final NoteColor noteColor = (NoteColor)((EnumEntryList)NoteColor.getEntries()).get(n);
                editor.getClass();
                noteColor.getClass();
                final TaskScope scope = ViewModelScopes.scopeOf(editor);
                final DispatcherBase dispatcher = DispatcherHolder.dispatcher;
                CoroutineLauncher.launch(scope, IoContext.DISPATCHER, null, new MultiStepCoroutine(editor, null, noteColor, 26), 2);
                break;
            }
            case 4: {
                final LinkDialog linkDialog = (LinkDialog)target;
                final String url = String.valueOf(((LinkDialogBinding)linkDialog.getBinding()).urlInput.getText());
                final StringBuilder sb = new StringBuilder("[");
                final Editable label = ((LinkDialogBinding)linkDialog.getBinding()).labelInput.getText();
                // Label "docs" and url "a.md" give [docs](a.md).
                final StringBuilder markdown = sb.append((Object)label).append("](").append(url).append(")");
                FragmentHelper.setResult(linkDialog, "MARKDOWN_DIALOG_RESULT", Tracker.toBundle(new Result[] { new Result("MARKDOWN_DIALOG_RESULT", markdown.toString()) }));
                break;
            }
            case 5: {
                final ImageDialog imageDialog = (ImageDialog)target;
                // Url a.png and title T give ![alt text](a.png "T").
                final StringBuilder sb = new StringBuilder("![alt text](").append(((ImageDialogBinding)imageDialog.getBinding()).urlInput.getText()).append(" \"");
                final Editable title = ((ImageDialogBinding)imageDialog.getBinding()).titleInput.getText();
                final StringBuilder markdown = sb.append((Object)title).append("\")");
                FragmentHelper.setResult(imageDialog, "MARKDOWN_DIALOG_RESULT", Tracker.toBundle(new Result[] { new Result("MARKDOWN_DIALOG_RESULT", markdown.toString()) }));
                break;
            }
            default: {
                final RecorderFragment recorderFragment = (RecorderFragment)target;
                final RecordingSession recordingSession = recorderFragment.recordingSession;
                if (recordingSession != null) {
                    final RecordingState currentState = recordingSession.state;
                    final RecordingState recording = RecordingState.RECORDING;
                    if (currentState == recording) {
                        if (recordingSession != null) {
                            final RecorderConnection connection = recorderFragment.serviceConnection;
                            // The service is unbound first. stopRecording(true) then runs only if
                            // the state is still RECORDING.
                            recordingSession.context.unbindService(connection);
                            if (recordingSession.state == recording) {
                                recordingSession.stopRecording(true);
                            }
                        }
                        // The session is cleared only when it was recording. A session in any
                        // other state keeps its reference.
                        recorderFragment.recordingSession = null;
                    }
                }
                // The dialog closes in every case, even when there is no session.
                recorderFragment.closeDialog(false, false);
                break;
            }
        }
    }
}
