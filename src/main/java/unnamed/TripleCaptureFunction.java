/*
 * A one-argument function whose kind picks one of four behaviours, each using the three captured
 * objects. Kind 0 runs an editor action on the given expandable fragment. Kind 1 attaches a view
 * lifecycle observer for a back stack entry unless the fragment has a pending operation. Kind 2
 * runs a Room raw query and maps its rows into Note objects with tags and reminders, and other
 * kinds build a sorted notebooks flow. The argument is cast to a different type for each kind, so
 * a kind paired with the wrong argument fails with ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.NoteColor;
import org.qosp.notes.data.model.Reminder;
import org.qosp.notes.ui.editor.EditorFragment;

public final class TripleCaptureFunction implements Function1 {
    /**
     * Selects the branch in invoke. Each branch casts captured1 to captured3 to its own types, so
     * the constructor's argument order must match the kind.
     */
    public final int kind;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public TripleCaptureFunction(Object captured1, Object captured2, Object captured3, int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (kind) {
                case 0: {
                    // Kind 0 fixes the fragment, note and reminder at construction; only the
                    // expandable info fragment arrives as the argument.
                    EditorFragment fragment = (EditorFragment) captured1;
                    Note note = (Note) captured2;
                    Reminder reminder = (Reminder) captured3;
                    ExpandableInfoFragment expandable = (ExpandableInfoFragment) value;
                    // getClass() only makes a null argument throw before the action is built.
                    expandable.getClass();
                    // The action gets the note, the reminder, the non-null fragment and a fixed 1,
                    // and the fragment's runAction applies it.
                    fragment.runAction(new EditorAction(note, reminder, expandable, 1));
                    return Unit.INSTANCE;
                }
                case 1: {
                    FragmentNavigator navigator = (FragmentNavigator) captured1;
                    Fragment host = (Fragment) captured2;
                    NavBackStackEntry entry = (NavBackStackEntry) captured3;
                    LifecycleOwner owner = (LifecycleOwner) value;
                    // Pending operations are Pairs whose first element is compared with the host
                    // fragment's tag.
                    List items = navigator.getPendingOps$navigation_fragment_release();
                    int found;
                    // The labelled blocks set found to 1 when the first element of any pending
                    // Pair equals host.getTag(), and to 0 otherwise, including for an empty list.
                    // For example, pending firsts ["a", "b"] with tag "b" end the loop with index
                    // 2 and give 1.
                    matched: {
                        searched: {
                            if (!items.isEmpty()) {
                                int size = items.size();
                                int index = 0;
                                Object item;
                                do {
                                    if (index >= size) {
                                        break searched;
                                    }
                                    item = items.get(index);
                                    index++;
                                } while (!Intrinsics.areEqual(((Pair) item).getFirst(), host.getTag()));
                                found = 1;
                                break matched;
                            }
                        }
                        found = 0;
                    }
                    // A null owner, or a fragment that still has a pending operation, adds no
                    // observer.
                    if (owner != null && found == 0) {
                        LifecycleOwner viewOwner = host.getViewLifecycleOwner();
                        Lifecycle lifecycle = viewOwner.getLifecycle();
                        // The observer is added only once the view lifecycle has reached at least
                        // CREATED. It comes from applying the navigator's private
                        // fragmentViewObserver function to the entry.
                        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                            lifecycle.addObserver((LifecycleObserver) ((Function1) LibraryAccess.field(navigator, FragmentNavigator.class, "fragmentViewObserver")).invoke(entry));
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    String sql = (String) captured1;
                    RoomRawQuery query = (RoomRawQuery) captured2;
                    NoteRelationLoader loader = (NoteRelationLoader) captured3;
                    // Kind 2 takes the open connection as its argument and returns an ArrayList of
                    // Note.
                    SQLiteConnection connection = (SQLiteConnection) value;
                    connection.getClass();
                    // The finally below closes the statement on every path, including the NON-NULL
                    // column errors thrown while rows are mapped.
                    SQLiteStatement statement = connection.prepare(sql);
                    try {
                        // The raw query's binding function fills the statement's parameters before
                        // the first step.
                        query.getBindingFunction().invoke(statement);
                        statement.getClass();
                        // Each index is -1 when the result has no such column. Required text
                        // columns then throw while rows are mapped, and optional ones fall back to
                        // false, 0 or null.
                        int titleIndex = SQLiteStatementUtil.getColumnIndex(statement, "title");
                        int contentIndex = SQLiteStatementUtil.getColumnIndex(statement, "content");
                        int isListIndex = SQLiteStatementUtil.getColumnIndex(statement, "isList");
                        int taskListIndex = SQLiteStatementUtil.getColumnIndex(statement, "taskList");
                        int isArchivedIndex = SQLiteStatementUtil.getColumnIndex(statement, "isArchived");
                        int isDeletedIndex = SQLiteStatementUtil.getColumnIndex(statement, "isDeleted");
                        int isPinnedIndex = SQLiteStatementUtil.getColumnIndex(statement, "isPinned");
                        int isHiddenIndex = SQLiteStatementUtil.getColumnIndex(statement, "isHidden");
                        int isMarkdownEnabledIndex = SQLiteStatementUtil.getColumnIndex(statement, "isMarkdownEnabled");
                        int isLocalOnlyIndex = SQLiteStatementUtil.getColumnIndex(statement, "isLocalOnly");
                        int isCompactPreviewIndex = SQLiteStatementUtil.getColumnIndex(statement, "isCompactPreview");
                        int screenAlwaysOnIndex = SQLiteStatementUtil.getColumnIndex(statement, "screenAlwaysOn");
                        int creationDateIndex = SQLiteStatementUtil.getColumnIndex(statement, "creationDate");
                        int modifiedDateIndex = SQLiteStatementUtil.getColumnIndex(statement, "modifiedDate");
                        int deletionDateIndex = SQLiteStatementUtil.getColumnIndex(statement, "deletionDate");
                        int attachmentsIndex = SQLiteStatementUtil.getColumnIndex(statement, "attachments");
                        int colorIndex = SQLiteStatementUtil.getColumnIndex(statement, "color");
                        int notebookIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "notebookId");
                        int idIndex = SQLiteStatementUtil.getColumnIndex(statement, "id");
                        // Two passes: the first stores each note id as a key with an empty list in
                        // both maps, so a repeated id is added only once. The loaders then fill
                        // those lists, and the second pass reads the rows again.
                        LongSparseArray tagMap = new LongSparseArray();
                        LongSparseArray reminderMap = new LongSparseArray();
                        while (statement.step()) {
                            long tagNoteId = statement.getLong(idIndex);
                            if (!tagMap.containsKey(tagNoteId)) {
                                tagMap.put(tagNoteId, new ArrayList<>());
                            }
                            long reminderNoteId = statement.getLong(idIndex);
                            if (!reminderMap.containsKey(reminderNoteId)) {
                                reminderMap.put(reminderNoteId, new ArrayList<>());
                            }
                        }
                        // reset rewinds the statement so the second loop reads the rows again from
                        // the first one.
                        statement.reset();
                        // Both loaders get the same connection and the maps built above. The lists
                        // those maps hold are what each Note receives below.
                        loader.loadTags(connection, tagMap);
                        loader.loadReminders(connection, reminderMap);
                        ArrayList notes = new ArrayList<>();
                        while (statement.step()) {
                            if (titleIndex == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'title', found NULL value instead.");
                            }
                            String title = statement.getText(titleIndex);
                            if (contentIndex == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'content', found NULL value instead.");
                            }
                            String content = statement.getText(contentIndex);
                            // Integer flags become booleans with any nonzero value true: for
                            // example, 2 reads as true and 0 as false.
                            boolean isList = isListIndex == -1 ? false : (int) statement.getLong(isListIndex) != 0;
                            if (taskListIndex == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'taskList', found NULL value instead.");
                            }
                            List taskList = NoteConverters.toTaskList(statement.getText(taskListIndex));
                            boolean isArchived = isArchivedIndex == -1 ? false : (int) statement.getLong(isArchivedIndex) != 0;
                            boolean isDeleted = isDeletedIndex == -1 ? false : (int) statement.getLong(isDeletedIndex) != 0;
                            boolean isPinned = isPinnedIndex == -1 ? false : (int) statement.getLong(isPinnedIndex) != 0;
                            boolean isHidden = isHiddenIndex == -1 ? false : (int) statement.getLong(isHiddenIndex) != 0;
                            boolean isMarkdownEnabled;
                            if (isMarkdownEnabledIndex == -1) {
                                isMarkdownEnabled = false;
                            } else {
                                isMarkdownEnabled = (int) statement.getLong(isMarkdownEnabledIndex) != 0;
                            }
                            boolean isLocalOnly;
                            if (isLocalOnlyIndex == -1) {
                                isLocalOnly = false;
                            } else {
                                isLocalOnly = (int) statement.getLong(isLocalOnlyIndex) != 0;
                            }
                            boolean isCompactPreview;
                            if (isCompactPreviewIndex == -1) {
                                isCompactPreview = false;
                            } else {
                                isCompactPreview = (int) statement.getLong(isCompactPreviewIndex) != 0;
                            }
                            boolean screenAlwaysOn;
                            if (screenAlwaysOnIndex == -1) {
                                screenAlwaysOn = false;
                            } else {
                                screenAlwaysOn = (int) statement.getLong(screenAlwaysOnIndex) != 0;
                            }
                            // Missing date columns read as 0. deletionDate becomes null both when
                            // its column is missing and when the row holds SQL NULL.
                            long creationDate = creationDateIndex == -1 ? 0L : statement.getLong(creationDateIndex);
                            long modifiedDate = modifiedDateIndex == -1 ? 0L : statement.getLong(modifiedDateIndex);
                            Long deletionDate;
                            if (deletionDateIndex == -1 || statement.isNull(deletionDateIndex)) {
                                deletionDate = null;
                            } else {
                                deletionDate = statement.getLong(deletionDateIndex);
                            }
                            if (attachmentsIndex == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'attachments', found NULL value instead.");
                            }
                            List attachments = NoteConverters.toAttachments(statement.getText(attachmentsIndex));
                            if (colorIndex == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'color', found NULL value instead.");
                            }
                            NoteColor color = NoteConverters.toNoteColor(statement.getText(colorIndex));
                            // notebookId follows the same null rule as deletionDate and boxes the
                            // long only when a value is present.
                            Long notebookId = notebookIdIndex == -1 || statement.isNull(notebookIdIndex) ? null : Long.valueOf(statement.getLong(notebookIdIndex));
                            long id = idIndex == -1 ? 0L : statement.getLong(idIndex);
                            // The first pass put each id into both maps, so a row it saw always
                            // finds its list here.
                            Object tagsObject = tagMap.get(statement.getLong(idIndex));
                            if (tagsObject == null) {
                                throw new IllegalStateException("Required value was null.");
                            }
                            List tags = (List) tagsObject;
                            Object reminderObject = reminderMap.get(statement.getLong(idIndex));
                            if (reminderObject == null) {
                                throw new IllegalStateException("Required value was null.");
                            }
                            List reminders = (List) reminderObject;
                            // Notes are added in row order, so the list keeps the query's
                            // ordering.
                            notes.add(new Note(title, content, isList, taskList, isArchived, isDeleted, isPinned, isHidden, isMarkdownEnabled, isLocalOnly, isCompactPreview, screenAlwaysOn, creationDate, modifiedDate, deletionDate, attachments, color, notebookId, id, tags, reminders));
                        }
                        // A query with no rows gives an empty list, not null.
                        return notes;
                    } finally {
                        statement.close();
                    }
                }
                // Any kind other than 0, 1 or 2 lands here. It builds a flow over the notebooks
                // table and passes it through FlowKt.distinctUntilChanged before the collector sees it.
                default: {
                    // The argument is only null-checked and then carried into NotebookCollector
                    // with the screen state and updater. Through transformLatest, each new
                    // distinct notebooks emission cancels the collector's work on the previous
                    // one.
                    NoteFileRepository repository = (NoteFileRepository) captured1;
                    SearchViewModel screenState = (SearchViewModel) captured2;
                    NoteUpdater updater = (NoteUpdater) captured3;
                    SortMethod sortMethod = (SortMethod) value;
                    sortMethod.getClass();
                    return FlowKt.transformLatest((Flow) FlowKt.distinctUntilChanged(FlowUtil.createFlow(repository.dao.getDatabase(), false, new String[]{"notebooks"}, new RowMapper(4))), new NotebookCollector(null, screenState, updater, sortMethod));
                }
            }
        } catch (Throwable thrown) {
            // Every branch funnels through this catch, and RuntimeExceptions and Errors pass
            // through it unchanged as well.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the calls above without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original object is thrown. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
