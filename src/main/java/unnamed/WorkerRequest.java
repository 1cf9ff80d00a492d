package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

/**
 * The state of WorkManager's WorkerWrapper that its database callables (WorkerCallable) read: the
 * work spec being run, its id and the work-spec store of the work database.
 */
public final class WorkerRequest {
    public final WorkSpec workSpec;
    public final WorkSpecStore store;
    public final String id;

    public WorkerRequest(WorkDatabase workDatabase, WorkSpec workSpec) {
        this.workSpec = workSpec;
        this.store = new WorkSpecStore(workDatabase);
        this.id = workSpec.id;
    }
}
