package unnamed;

import java.io.IOException;

public interface TransferListener {
    /**
     * Receives the failure cause and the attempt count for the request.
     */
    RetryDecision decideRetry(Request request, IOException cause, int attempts);

    void onTransferEnded(Request request, boolean hasMoreTransfers);

    void onTransferStarted(Request request);
}
