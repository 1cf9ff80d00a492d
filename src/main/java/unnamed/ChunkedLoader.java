package unnamed;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One chunk of a NoteRelationLoader relation load (at most 999 note ids): kind 0 loads the
 * chunk's reminders, kind 1 its tags, on the connection of the whole load.
 */
public final class ChunkedLoader implements Function1<LongSparseArray, Unit> {
    public final NoteRelationLoader loader;
    public final SQLiteConnection connection;
    public final int kind;

    public ChunkedLoader(NoteRelationLoader loader, SQLiteConnection connection, int kind) {
        this.loader = loader;
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public Unit invoke(LongSparseArray chunk) {
        if (kind == 0) {
            loader.loadReminders(connection, chunk);
        } else {
            loader.loadTags(connection, chunk);
        }
        return Unit.INSTANCE;
    }
}
