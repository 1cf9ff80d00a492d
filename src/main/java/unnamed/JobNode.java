/*
 * A node in a job's handler list that can detach itself from that job. The job field must be set
 * before use, because getJob throws while it is unset. dispose re-reads the job state in a loop.
 * If the state is this node alone, it swaps the state to JobStates.EMPTY_ACTIVE. If the state is
 * an incomplete state with a list, it marks this node's next link removed and unlinks it. Any
 * other state leaves it alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import sun.misc.Unsafe;

public abstract class JobNode extends ListNode implements DisposableHandle, Incomplete {
    /**
     * Never assigned in this class and read only through getJob.
     */
    public JobSupport job;

    @Override
    public final void dispose() {
        JobSupport job = getJob();
        while (true) {
            // Re-read on each pass, so a state changed by another thread shows up before the next
            // try.
            Object state = job.peekState();
            if (!(state instanceof JobNode)) {
                // The node sits in the state's list: mark it removed and unlink it there
                if (state instanceof Incomplete && ((Incomplete) state).getList() != null) {
                    while (true) {
                        // A next link that is already a Removed marker, or that points back to
                        // this node, ends the removal.
                        Object nextNode = getNext();
                        if (nextNode instanceof Removed) {
                            return;
                        }
                        if (nextNode == this) {
                            return;
                        }
                        ListNode node = (ListNode) nextNode;
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long removedOffset = ListNode.removedRefOffset;
                        // The Removed wrapper is stored on the successor node and created only
                        // when absent.
                        Removed removed = (Removed) unsafe.getObjectVolatile(node, removedOffset);
                        if (removed == null) {
                            removed = new Removed(node);
                            unsafe.putObjectVolatile(node, removedOffset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        do {
                            casUnsafe = UnsafeAccess.UNSAFE;
                            nextOffset = ListNode.nextOffset;
                            // Swapping next from the successor to the marker deletes the node
                            // logically, and only the thread that wins the swap calls unlink.
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, nextNode, removed)) {
                                node.unlink();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == nextNode);
                    }
                }
                return;
            }
            // Another node holds the state, so this one is not the job's sole handler.
            if (state != this) {
                return;
            }
            Unsafe unsafe;
            long stateOffset;
            do {
                unsafe = UnsafeAccess.UNSAFE;
                stateOffset = JobSupport.stateOffset;
                // Only this node is the state, and replacing it detaches it. A failed swap retries
                // while the state is unchanged, and otherwise the outer loop re-reads it.
                if (unsafe.compareAndSwapObject(job, stateOffset, state, JobStates.EMPTY_ACTIVE)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(job, stateOffset) == state);
        }
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    public Job getParent() {
        return getJob();
    }

    public final JobSupport getJob() {
        JobSupport job = this.job;
        if (job == null) {
            // The call always throws, so the throw null that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        return job;
    }

    @Override
    public final String toString() {
        // Produces the class name with the node's and the job's hex addresses, for example
        // Name@1a2b[job@3c4d].
        return new StringBuilder(getClass().getSimpleName()).append('@').append(DebugStringsKt.getHexAddress(this)).append("[job@")
                .append(DebugStringsKt.getHexAddress(getJob())).append(']').toString();
    }

    public abstract boolean getOnCancelling();

    public abstract void invoke(Throwable cause);
}
