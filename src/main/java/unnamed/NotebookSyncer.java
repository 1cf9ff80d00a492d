package unnamed;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Runs the sync runs of one SyncService one at a time: the worker, pull to refresh and the sync
 * settings can each ask for a run, and two runs at once would send the same new notes twice. A run
 * asked for while another one goes waits for the lock and then runs too, as notes may have changed
 * since the other one read them. syncNotebooks is a suspend function kept as a state machine whose
 * locals (the lock, whether it had to wait) live in NotebookContinuation; a set sign bit in its
 * label marks a resumed call.
 */
public final class NotebookSyncer {
    public final String tag = "NotebookSyncer";
    public final Mutex mutex = MutexKt.Mutex(false);
    public final SyncServiceBase service;

    public NotebookSyncer(SyncServiceBase service) {
        this.service = service;
    }

    /** One sync run of the service under the lock, for caller (named in the log); returns its SyncStatus. */
    public Object syncNotebooks(Object caller, Continuation continuation) {
        NotebookContinuation frame;
        if (continuation instanceof NotebookContinuation && (((NotebookContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (NotebookContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NotebookContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.mutex = mutex;
                frame.flag = mutex.isLocked();
                if (frame.flag) Log.d(tag, "syncNotebooks: " + caller + " waits for the sync that runs");
                frame.label = 1;
                value = frame.mutex.lock(null, frame);
                if (value == suspended) return suspended;
            case 1:
                // A failure here (cancelled while waiting) means the lock was not taken.
                ResultKt.throwOnFailure(value);
                if (frame.flag) Log.d(tag, "syncNotebooks: the other sync ended; syncing again");
                frame.label = 2;
                try {
                    value = service.performSync(frame);
                } catch (RuntimeException | Error e) {
                    frame.mutex.unlock(null);
                    throw e;
                }
                if (value == suspended) return suspended;
                frame.mutex.unlock(null);
                return value;
            case 2:
                frame.mutex.unlock(null);
                ResultKt.throwOnFailure(value);
                return value;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
