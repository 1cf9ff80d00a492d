package unnamed;

import java.util.concurrent.CancellationException;

public final class RequestQueue {
    public final Queue requests;

    public RequestQueue(int kind) {
        switch (kind) {
            case 1:
                requests = new Queue(new DeferredRequest[16]);
                return;
            default:
                requests = new Queue(new RequestEntry[16]);
                return;
        }
    }

    /**
     * Copies the requests out before cancelling any, so the loop never reads the queue while
     * cancels change it; each cancel is expected to leave the queue, and a non-empty queue
     * afterwards fails the check.
     */
    public void cancelRequests(CancellationException cause) {
        Queue requests = this.requests;
        int size = requests.size;
        Request[] array = new Request[size];

        for (int i = 0; i < size; ++i) {
            array[i] = ((RequestEntry) requests.content[i]).request;
        }

        for (int i = 0; i < size; ++i) {
            array[i].cancel(cause);
        }

        if (requests.size == 0) {
            return;
        }
        Assertions.check("uncancelled requests present");
    }

    /**
     * Resumes every queued request with Unit in queue order, then clears the queue; an empty queue
     * gives first 0, last -1, so the loop is skipped.
     */
    public void resumeRequests() {
        Queue requests = this.requests;
        IntRange range = RangeUtils.until(0, requests.size);
        int first = range.first;
        int last = range.last;
        if (first <= last) {
            while (true) {
                ((RequestEntry) requests.content[first]).request.resume(Unit.INSTANCE);
                if (first == last) {
                    break;
                }

                ++first;
            }
        }

        requests.clear();
    }
}
