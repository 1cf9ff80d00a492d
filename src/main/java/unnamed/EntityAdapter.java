/*
 * Gives Room the statement for inserting WorkTag rows and fills its parameters for each entity;
 * with OR IGNORE, a row that clashes with an existing key is skipped instead of raising an error.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;

/**
 * Room insertion adapters of WorkManager's database, merged by kind; kind 6 inserts WorkTag rows.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        WorkTag workTag = (WorkTag) entity;
        // Indices 1 and 2 follow the column order in createQuery: the tag first, then the work
        // spec id.
        statement.bindString(1, workTag.getTag());
        statement.bindString(2, workTag.getWorkSpecId());
    }
}
