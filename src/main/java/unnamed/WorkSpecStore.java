package unnamed;

import androidx.room.SharedSQLiteStatement;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

/**
 * WorkManager's work-spec table access as WorkerWrapper uses it. Work states are given as ints,
 * the state's ordinal plus one (1 ENQUEUED, 2 RUNNING, ...), 0 for an unknown id. {@code pool}
 * is the shared statement that adds one to a spec's run attempt count.
 */
public final class WorkSpecStore {
    public final WorkDatabase database;
    public final WorkSpecDao dao;
    public final SharedSQLiteStatement pool;

    public WorkSpecStore(WorkDatabase database) {
        this.database = database;
        this.dao = database.workSpecDao();
        this.pool = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            }
        };
    }

    public final int getState(String id) {
        WorkInfo.State state = dao.getState(id);
        return state == null ? 0 : state.ordinal() + 1;
    }

    public final void setState(String id, int state) {
        dao.setState(WorkInfo.State.values()[state - 1], id);
    }

    // Records why the work was stopped (WorkInfo.STOP_REASON_NOT_STOPPED, -256, clears it).
    public final void setFlags(String id, int stopReason) {
        dao.setStopReason(id, stopReason);
    }
}
