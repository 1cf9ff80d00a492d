package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.data.model.NoteColor
import org.qosp.notes.data.model.Reminder

/** The reminder dialog's delete button (DialogClickListener case 2): deletes [reminder] from the store. */
class ReminderCoroutine(val viewModel: ReminderFileManager, val reminder: Reminder, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteReminder(reminder)
}

/** The editor's colour dialog (DialogClickListener case 3, kind 26): gives the edited note [color]. */
class MultiStepCoroutine(val editor: NoteEditor, completion: Continuation<*>?, val color: NoteColor, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        editor.setColor(color)
    }
}
