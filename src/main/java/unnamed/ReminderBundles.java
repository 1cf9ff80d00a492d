/*
 * Builds an Options whose arguments bundle holds the reminder under "REMINDER" and the note id
 * under "NOTE_ID".
 */
package unnamed;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import org.qosp.notes.data.model.Reminder;

public final class ReminderBundles {

    public static Options createReminderArgs(long noteId, Reminder reminder) {
        Options options = new Options();
        options.setArguments(BundleKt.bundleOf(new Pair[]{
                new Pair("REMINDER", reminder), new Pair("NOTE_ID", noteId)}));
        return options;
    }
}
