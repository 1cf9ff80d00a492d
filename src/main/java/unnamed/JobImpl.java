package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;

public class JobImpl extends JobSupportBase {
    public final boolean completed;

    /**
     * completed is fixed at construction: true only if an ancestor reached through the ChildHandle
     * chain was already done at that moment.
     */
    public JobImpl(Job source) {
        super(true);
        attach(source);
        // Volatile read of the parentHandle slot after attach has run.
        Object value = UnsafeAccess.UNSAFE.getObjectVolatile(this, JobSupportBase.parentHandleOffset);

        JobNode node = value instanceof JobNode ? (JobNode) value : null;
        if (node != null) {
            // walk the chain of parents until one is done or the chain ends
            JobSupport job = node.getJob();
            while (!job.getHandlesException$kotlinx_coroutines_core()) {
                Object value2 = UnsafeAccess.UNSAFE.getObjectVolatile(job, JobSupportBase.parentHandleOffset);

                JobNode node2 = value2 instanceof JobNode ? (JobNode) value2 : null;
                if (node2 == null) {
                    completed = false;
                    return;
                }

                job = node2.getJob();
            }
            this.completed = true;
        } else {
            this.completed = false;
        }
    }

    @Override
    public final boolean handlesException() {
        // Never updated after construction, even when ancestors finish later.
        return completed;
    }

    @Override
    public final boolean onCancelComplete() {
        return true;
    }
}
