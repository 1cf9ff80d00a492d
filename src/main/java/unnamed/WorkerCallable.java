/*
 * Runs one of two work steps, chosen by kind. Kind 0 decides whether a WorkSpec should be skipped
 * or delayed. Any other kind performs a state change plus a database update on the store, but only
 * for an id whose state is 1.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import java.util.concurrent.Callable;

public final class WorkerCallable implements Callable {
    public final int kind;
    public final WorkerRequest worker;

    public WorkerCallable(final WorkerRequest worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }
    @Override
    public final Object call() {
        int kind = this.kind;
        final WorkerRequest worker = this.worker;
        switch (kind) {
            case 0:
                WorkSpec workSpec = worker.workSpec;
                String workSpecId = workSpec.id;
                Boolean flagDelayedBool;
                // TRUE means this run should not go ahead. Any state other than ENQUEUED stops it.
                if (workSpec.state != WorkInfo.State.ENQUEUED) {
                    Logger.get().debug(FutureAwaiter.TAG, workSpecId + " is not in ENQUEUED state. Nothing more to do");
                    flagDelayedBool = Boolean.TRUE;
                } else if ((workSpec.isPeriodic() || (workSpec.state == WorkInfo.State.ENQUEUED && workSpec.runAttemptCount > 0)) && System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
                    Logger.get().debug(FutureAwaiter.TAG, "Delaying execution for " + workSpecId + " because it is being executed before schedule.");
                    flagDelayedBool = Boolean.TRUE;
                } else {
                    flagDelayedBool = Boolean.FALSE;
                }
                return flagDelayedBool;
            default:
                WorkSpecStore workSpecDao = worker.store;
                String id = worker.id;
                Boolean updated = false;
                // Any other state returns false with no writes. setState runs before, and outside,
                // the transaction below.
                if (workSpecDao.getState(id) == 1) {
                    workSpecDao.setState(id, 2);
                    RoomDatabase database = workSpecDao.database;
                    // Room checks that the caller is not inside a suspending transaction before a
                    // blocking one starts.
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement statementPool = workSpecDao.pool;
                    // The pooled statement is released in finally, so it returns to the pool even
                    // when the update throws.
                    SupportSQLiteStatement statement = statementPool.acquire();
                    statement.bindString(1, id);
                    try {
                        // The commit happens only if executeUpdateDelete completes. endTransaction
                        // runs either way and rolls back otherwise.
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        statementPool.release(statement);
                    }
                    // The flags are set only after the transaction has ended without an exception.
                    workSpecDao.setFlags(id, -256);
                    updated = true;
                }
                return updated;
        }
    }
}
