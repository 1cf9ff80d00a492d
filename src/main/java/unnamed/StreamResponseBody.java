package unnamed;

import java.io.Closeable;

/**
 * Every public accessor except tracker holds the object's lock. After close, contentType and
 * source throw IllegalStateException.
 */
public final class StreamResponseBody extends ResponseBodyBase {
    public final MediaType2 contentType;
    public final ContentStore connection;
    public final String cacheKey;
    public final Closeable sourceCloseable;
    public CachedSource cachedSource;
    public boolean closed;

    public StreamResponseBody(MediaType2 contentType, ContentStore connection, String cacheKey, Closeable sourceCloseable) {
        this.contentType = contentType;
        this.connection = connection;
        this.cacheKey = cacheKey;
        this.sourceCloseable = sourceCloseable;
    }

    @Override
    public final synchronized MediaType2 contentType() {
        if (this.closed) throw new IllegalStateException("closed");
        return this.contentType;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;

        // cachedSource is still null if source was never called, and then only sourceCloseable is
        // closed. Calling close twice repeats the quiet closes.
        if (this.cachedSource != null) {
            Closeables.closeQuietly(this.cachedSource);
        }

        if (this.sourceCloseable != null) {
            Closeables.closeQuietly(this.sourceCloseable);
        }
    }

    @Override
    public final MediaType2 contentTypeOrNull() {
        // Delegates to contentType, so it also throws after close instead of returning null.
        return this.contentType();
    }

    @Override
    public final Tracker tracker() {
        return null;
    }

    @Override
    public final synchronized SourceHandle source() {
        if (this.closed) throw new IllegalStateException("closed");

        // return cached source if available
        if (this.cachedSource != null) return this.cachedSource;

        // create new stream and wrap in CachedSource
        BufferedSourceImpl stream = this.connection.open(this.contentType);
        stream.getClass();

        // The connection is opened only once; later calls return this same CachedSource.
        this.cachedSource = new CachedSource(stream);
        return this.cachedSource;
    }
}
