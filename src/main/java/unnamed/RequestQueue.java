/*
 * Keeps pending bring-into-view requests in a growable vector and settles them all at once.
 * cancelAndRemoveAll cancels each continuation and then requires the vector to be empty.
 * resumeAndRemoveAll resumes each with Unit and then clears the vector.
 */
package unnamed;

import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.runtime.collection.MutableVector;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Compose foundation's BringIntoViewRequestPriorityQueue (kind 0), merged with a queue of another
 * element type (kind 1): the bring-into-view requests waiting to be shown.
 */
public final class RequestQueue {
    public final MutableVector requests;

    public RequestQueue(int kind) {
        // Kind 1 uses a plain Object array and any other kind a Request array, each starting with
        // 16 slots and size 0.
        switch (kind) {
            case 1:
                requests = new MutableVector(new Object[16], 0);
                return;
            default:
                requests = new MutableVector(new ContentInViewNode.Request[16], 0);
                return;
        }
    }

    public void cancelAndRemoveAll(CancellationException cause) {
        MutableVector requests = this.requests;
        int size = requests.getSize();
        // The continuations are copied out first because cancelling is expected to remove entries,
        // which would shift indexes during the loop.
        CancellableContinuation[] continuations = new CancellableContinuation[size];

        for (int i = 0; i < size; ++i) {
            continuations[i] = ((ContentInViewNode.Request) requests.content[i]).getContinuation();
        }

        for (int i = 0; i < size; ++i) {
            continuations[i].cancel(cause);
        }

        // Any request still present after the cancels makes this throw.
        if (requests.getSize() == 0) {
            return;
        }
        throw new IllegalStateException("uncancelled requests present");
    }

    public void resumeAndRemoveAll() {
        MutableVector requests = this.requests;
        // For an empty vector the range is 0 to -1, so first exceeds last and nothing is resumed.
        IntRange range = new IntRange(0, requests.getSize() - 1, 1);
        int first = range.getFirst();
        int last = range.getLast();
        if (first <= last) {
            while (true) {
                ((ContentInViewNode.Request) requests.content[first]).getContinuation().resumeWith(Unit.INSTANCE);
                if (first == last) {
                    break;
                }

                ++first;
            }
        }

        // Entries are removed only after every one has been resumed, in index order.
        requests.clear();
    }
}
