/*
 * Supplies the rows of a home-screen widget that lists notes. onDataSetChanged blocks while a
 * coroutine runs, then reads the stored date and time formats that every getViewAt call uses. Each
 * row shows a title, either a task tally or a content preview, the modified date, and a fill-in
 * intent carrying the note id. Koin is taken from the global context and throws if it has not been
 * started. onDestroy empties the list, so getCount then returns 0.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.NoteTask;
import org.qosp.notes.preferences.DateTimeFormats;

public final class NotesWidgetFactory implements RemoteViewsService.RemoteViewsFactory, KoinComponent {
    public final Context context;
    public final Lazy koinDelegate;
    public List<? extends Note> notes;
    /** The stored date and time formats, read once per data set for all its rows. */
    public DateTimeFormatter dateTimeFormatter;

    public NotesWidgetFactory(Context context) {
        this.context = context;
        // The Koin-backed value is built on first access, with synchronization so that only one
        // thread builds it.
        this.koinDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ArgumentSupplier(15, this));
        this.notes = CollectionsKt.emptyList();
    }

    @Override
    public void onDataSetChanged() {
        try {
            // Blocks this thread until the coroutine completes. On interrupt, the flag is set
            // again and the formatter below is still refreshed.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CoroutineLambda(10, null, this));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        this.dateTimeFormatter = DateTimeFormats.storedDateTimeFormatter(this.context);
    }

    @Override
    public int getCount() {
        return this.notes.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_note_item);
        try {
            // A position past the end returns the bare layout. A negative position throws inside
            // the try and also ends up as the bare layout.
            if (position >= this.notes.size()) {
                return remoteViews;
            }
            Note note = this.notes.get(position);
            String title = note.getTitle();
            // A blank title falls back to the trimmed first line of the first 50 content
            // characters. For example, content "Buy milk\nEggs" gives the title "Buy milk".
            if (StringsKt.isBlank(title)) {
                String firstLine = CollectionsKt.firstOrNull(StringsKt.lines(StringsKt.take(note.getContent(), 50)));
                title = firstLine != null ? StringsKt.trim((CharSequence) firstLine).toString() : null;
                if (title == null) {
                    title = "Untitled";
                }
            }
            remoteViews.setTextViewText(R.id.widget_note_title, title);
            String subtitle;
            // List notes show done over total. For example, 2 of 5 tasks done gives "2 / 5 tasks".
            // The check throws only if the done count wraps past Integer.MAX_VALUE.
            if (note.isList()) {
                int size = note.getTaskList().size();
                List<NoteTask> taskList = note.getTaskList();
                int doneCount = 0;
                if (!taskList.isEmpty()) {
                    Iterator<NoteTask> iterator = taskList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isDone() && ++doneCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                subtitle = doneCount + " / " + size + " tasks";
            } else {
                // Other notes show up to 100 content characters with newlines turned into spaces,
                // or an empty string when the content is blank.
                subtitle = !StringsKt.isBlank(note.getContent()) ? StringsKt.replace(StringsKt.take(note.getContent(), 100), "\n", " ", false) : "";
            }
            remoteViews.setTextViewText(R.id.widget_note_content, subtitle);
            // The modified date (in seconds) in the stored date and time formats.
            remoteViews.setTextViewText(R.id.widget_note_date, this.dateTimeFormatter.format(Instant.ofEpochSecond(note.getModifiedDate())));
            Intent intent = new Intent();
            // The fill-in intent is merged into the widget's click template, so a tap on the row
            // carries this note's id under noteId.
            intent.putExtra("noteId", note.getId());
            remoteViews.setOnClickFillInIntent(R.id.widget_note_layout, intent);
            return remoteViews;
        } catch (Exception e) {
            Log.e("NotesWidgetFactory", "Error creating view at position " + position, e);
            return remoteViews;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // In-range positions use the note id, which is what hasStableIds reports. Out-of-range
        // positions fall back to the position itself.
        return position < this.notes.size() ? this.notes.get(position).getId() : position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        this.notes = CollectionsKt.emptyList();
    }

    @Override
    public Koin getKoin() {
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return koin;
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }
}
