package unnamed;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface LoaderCallback {
    /**
     * Receives the failure cause and the error count for the loadable.
     */
    Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, IOException error, int errorCount);

    void onLoadCanceled(Loader.Loadable loadable, boolean released);

    void onLoadCompleted(Loader.Loadable loadable);
}
