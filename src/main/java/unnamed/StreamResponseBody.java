package unnamed;

import java.io.Closeable;
import java.io.IOException;

import coil.decode.ImageSource;
import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.Source;

/**
 * Every public accessor except tracker holds the object's lock. After close, contentType and
 * source throw IllegalStateException.
 */
public final class StreamResponseBody extends ResponseBodyBase {
    public final Path contentType;
    public final FileSystem connection;
    public final String cacheKey;
    public final Closeable sourceCloseable;
    public BufferedSource cachedSource;
    public boolean closed;

    public StreamResponseBody(Path contentType, FileSystem connection, String cacheKey, Closeable sourceCloseable) {
        this.contentType = contentType;
        this.connection = connection;
        this.cacheKey = cacheKey;
        this.sourceCloseable = sourceCloseable;
    }

    @Override
    public final synchronized Path contentType() {
        if (this.closed) throw new IllegalStateException("closed");
        return this.contentType;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;

        // cachedSource is still null if source was never called, and then only sourceCloseable is
        // closed. Calling close twice repeats the quiet closes.
        if (this.cachedSource != null) {
            Util.closeQuietly(this.cachedSource);
        }

        if (this.sourceCloseable != null) {
            Util.closeQuietly(this.sourceCloseable);
        }
    }

    @Override
    public final Path contentTypeOrNull() {
        // Delegates to contentType, so it also throws after close instead of returning null.
        return this.contentType();
    }

    @Override
    public final ImageSource.Metadata tracker() {
        return null;
    }

    @Override
    public final synchronized BufferedSource source() throws IOException {
        if (this.closed) throw new IllegalStateException("closed");

        // return cached source if available
        if (this.cachedSource != null) return this.cachedSource;

        // create new stream and wrap in CachedSource
        Source stream = this.connection.source(this.contentType);
        stream.getClass();

        // The connection is opened only once; later calls return this same CachedSource.
        this.cachedSource = Okio.buffer(stream);
        return this.cachedSource;
    }
}
