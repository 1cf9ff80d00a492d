/*
 * Wraps one WorkDatabase; variant 1 stores it as is, while any other variant first dereferences
 * it, so null fails with NullPointerException.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
    public final WorkDatabase workDatabase;

    public WorkDatabaseHolder(WorkDatabase workDatabase, int variant) {
        switch (variant) {
            case 1:
                this.workDatabase = workDatabase;
                return;
            default:
                workDatabase.getClass();
                this.workDatabase = workDatabase;
                return;
        }
    }
}
