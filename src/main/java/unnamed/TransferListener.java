package unnamed;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface TransferListener {
    /**
     * Receives the failure cause and the attempt count for the request.
     */
    Loader.LoadErrorAction decideRetry(Loader.Loadable request, IOException cause, int attempts);

    void onTransferEnded(Loader.Loadable request, boolean hasMoreTransfers);

    void onTransferStarted(Loader.Loadable request);
}
