package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.qosp.notes.data.model.NoteEntity;

/**
 * A write of NoteRelationLoader (the notes DAO) run in one transaction: kind 1 updates the rows of
 * the given notes by id through the notes UPDATE statement.
 */
public final class TransactionBlock implements Function1<SQLiteConnection, Unit> {
    public final NoteRelationLoader loader;
    public final NoteEntity[] notes;
    public final int kind;

    public TransactionBlock(NoteRelationLoader loader, NoteEntity[] notes, int kind) {
        this.loader = loader;
        this.notes = notes;
        this.kind = kind;
    }

    @Override
    public Unit invoke(SQLiteConnection connection) {
        loader.updateNoteAdapter.handleMultiple(connection, notes);
        return Unit.INSTANCE;
    }
}
