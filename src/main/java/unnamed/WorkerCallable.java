package unnamed;

import java.util.concurrent.Callable;

/**
 * Kind 0 decides whether the work may run now. Any other kind moves a spec from state 1 to state
 * 2.
 */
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
                // TRUE means execution does not go ahead now. That is the case when the state is
                // not 1, or when periodic or retried work comes before nextRunTime.
                if (workSpec.state != 1) {
                    WorkLog.get().debug(FutureAwaiter.TAG, workSpecId + " is not in ENQUEUED state. Nothing more to do");
                    flagDelayedBool = Boolean.TRUE;
                } else if ((workSpec.isPeriodic() || (workSpec.state == 1 && workSpec.runAttemptCount > 0)) && System.currentTimeMillis() < workSpec.nextRunTime()) {
                    WorkLog.get().debug(FutureAwaiter.TAG, "Delaying execution for " + workSpecId + " because it is being executed before schedule.");
                    flagDelayedBool = Boolean.TRUE;
                } else {
                    flagDelayedBool = Boolean.FALSE;
                }
                return flagDelayedBool;
            default:
                WorkSpecStore workSpecDao = worker.store;
                String id = worker.id;
                Boolean flagSetByConstraints = false;
                // Only a spec in state 1 changes. The result is true only when the update ran.
                if (workSpecDao.getState(id) == 1) {
                    workSpecDao.setState(id, 2);
                    Decoder2 wrappedDb = workSpecDao.database;
                    wrappedDb.checkThread();
                    ConnectionPool useConnection = workSpecDao.pool;
                    DumpStatementProxy c = useConnection.acquire();
                    c.bind(id, 1);
                    try {
                        // endTransaction in finally rolls back unless setTransactionSuccessful was
                        // reached. The outer finally returns the statement to the pool even when
                        // execute throws.
                        wrappedDb.beginTransaction();
                        try {
                            c.execute();
                            wrappedDb.setTransactionSuccessful();
                        } finally {
                            wrappedDb.endTransaction();
                        }
                    } finally {
                        useConnection.release(c);
                    }
                    workSpecDao.setFlags(id, -256);
                    flagSetByConstraints = true;
                }
                return flagSetByConstraints;
        }
    }
}
